/*
 * Declares the store product list screen with sorting and paging. Setup covers refresh, popup and
 * list; products are requested through two getCategoryCommodity overloads and delivered through
 * set or add list callbacks, with footer and load-more controls. Six sort headers, compre,
 * distance, new shop, eval, sales and amount, each have a text colour and an image setter, and
 * distance, new shop and eval also have a visibility setter.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;

/**
 * 商家商品列表（排序、分页）
 */
public interface ShopStoreView {

    void setStoreBarVisible(int visible);

    void setIvStoreLogo(int resId);

    void initMaterialRefresh();

    void initPopView();

    void initLvShop();

    void loadShopCartCount(String uid);

    void setShopCartCount(int count);

    void getCategoryCommodity(String corpId, String commId, String commodityType, String key, int page, int size);

    /**
     * This overload takes four sort flags in place of the search key; both overloads end with page
     * and size.
     */
    void getCategoryCommodity(String corpId, String commId, String commodityType, String newShopFlag, String evalFlag,
                              String salesFlag, String amountFlag, int page, int size);

    void addListViewFooter();

    boolean removeListViewFooter();

    void setLoadMoreEnable(boolean enable);

    void setShopList(List<ShopBean> list);

    void addShopList(List<ShopBean> list);

    void toShopCart();

    void toLogin();

    void toShopSearch();

    void toShopDetail(ShopBean shop);

    void setTvCompreTextColor(int color);

    void setIvCompreImage(int resId);

    void showComprePopupWindow();

    void dismissPopupWindow();

    void setIvDistanceImage(int resId);

    void setTvDistanceTextColor(int color);

    void setIvDistanceTrueVisible(int visible);

    void setIvNewShopImage(int resId);

    void setTvNewShopTextColor(int color);

    void setIvNewShopTrueVisible(int visible);

    void setIvEvalImage(int resId);

    void setTvEvalTextColor(int color);

    void setIvEvalTrueVisible(int visible);

    void setTvSalesTextColor(int color);

    void setIvSalesImage(int resId);

    void setTvAmountTextColor(int color);

    void setIvAmountImage(int resId);

    void showMsg(String msg);
}
