/*
 * Declares the shop home screen contract. It covers banner setup, data and detail navigation;
 * navigation to login, search, store and cart; cart count loading and display; category loading
 * keyed by community id; paged product loading keyed by community, type and sub-type ids with set
 * and add list callbacks; and three shop sections, corp, community and nearby, each with an int
 * visibility setter and a list setter.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;

/**
 * 商城首页
 */
public interface ShopMainView {

    void initConvenientBanner();

    void initMaterialRefresh();

    void initShopRecyclerView();

    void initListView();

    void initSmart();

    void setBannerData(String[] images);

    void loadBannerInfo(int bannerType, String memberName);

    void toBannerInfoDetail(String url);

    void toShopDetail(ShopBean shopBean);

    void toLogin();

    void toShopSearch();

    void toShopStore(int shopType);

    void toShopCart();

    void loadShopCartCount(String userId);

    void setShopCartCount(int count);

    void initShopType(String communityId);

    void setShopTypeList(List<ShopTypeBean> list);

    void getScount(String communityId, String typeId);

    void getClassAdapter(List<ShopTypeBean> list);

    void loadShopInfo(String communityId, String typeId, String conTypeId, int pageIndex, int pageSize);

    void getWaresList(List<ShopBean> list);

    void getaddWaresList(List<ShopBean> list);

    void smartfinish();

    void smartFresh();

    void setCorpShopVisible(int visible);

    void setCorpShopList(List<ShopBean> shops);

    void setCommunityShopVisible(int visible);

    void setCommunityShopList(List<ShopBean> shops);

    void setNearbyShopVisible(int visible);

    void setNearbyShopList(List<ShopBean> shops);

    void showMsg(String msg);
}
