/*
 * Declares the store home page contract. Three sections, all products, contact and evaluation,
 * each have a text colour, a line background and a visibility setter; store data is requested by
 * store id through paged product and evaluation queries and a store info query, then shown through
 * setters for logo, name, two phone numbers, setStoreWChat, address and a double score.
 */
package tw.solvetro.android.ui.Shop.View;

import java.util.List;

import tw.solvetro.android.bean.ShopBean;

/**
 * 商家主页
 */
public interface StoreHomeView {

    void setTvAllTextColor(int color);

    void setLineAllBackground(int color);

    void setTvContactTextColor(int color);

    void setLineContactBackground(int color);

    void setTvEvaluationTextColor(int color);

    void setLineEvaluationBackground(int color);

    void setRvAllVisible(int visibility);

    void setLlContactVisible(int visibility);

    void setLvEvaluationVisible(int visibility);

    void initRvShop();

    void getStoreShopInfo(String storeId, int page, int pageSize);

    void getStoreInfo(String storeId);

    void getStoreEvaluationInfo(String storeId, int page, int pageSize);

    void setShopInfoList(List<ShopBean> list);

    void toShopDetail(ShopBean shop);

    void setStoreLogo(String logoUrl);

    void setStoreName(String name);

    void setStoreWorkPhone(String phone);

    void setStoreMobile(String phone);

    void setStoreWChat(String wchat);

    void setStoreAddress(String address);

    void setStoreEval(double score);

    void callPhone(String mobile);

    void showMsg(String msg);

    void exit();
}
