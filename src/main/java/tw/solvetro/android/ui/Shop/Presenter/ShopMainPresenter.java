/*
 * Presenter contract for the shop's main page: setup, paged product loading with full, more and
 * fresh variants, and setters that receive banners, type lists, products with their page index and
 * the cart count. Click-driven calls cover banners, search, the cart, a product and a store by
 * position.
 */
package tw.solvetro.android.ui.Shop.Presenter;

import java.util.List;

import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;

public interface ShopMainPresenter {

    void init();

    void initUiData();

    void getentire();
    
    void getMore();
    
    void getFresh();


    boolean isBase();

    void seconDay(ShopTypeBean ShopAddressBean);

    void setShopType(ShopTypeBean ShopAddressBean);

    void setBannerInfo(List<ShopBannerInfoBean> bannerInfoList);

    void setShopTypeList(List<ShopTypeBean> typeList);

    void setClassAdapter(List<ShopTypeBean> data);

    void setShopInfo(List<ShopBean> list, int pageIndex);

    void setShopCartCount(String count);

	void bannerOnClick(int position);

	void toShopSearch();

	void toShopCart();

	void OnShopClick(ShopBean shopBean);

	void toShopStore(int position);
}
