/*
 * Declares the callbacks a web page screen offers its presenter. They cover loading and retrying
 * the page, a purchase popup with image, price, name and property list, messages, sharing, login,
 * store and cart navigation, adding to the cart, calling a store, and a store request taking store
 * id, user code and flag.
 */
package tw.solvetro.android.ui.Web.View;

import java.util.List;

import tw.solvetro.android.bean.PropertyBean;

public interface MyWebView {
	public void initWebView(String url);
	
	void showReTryVisible(int visible);

	void hiddenPop();

	void setPopAmount(double amount);

	void setPropertyText(String msg);

	void showMsg(String msg);

	void shareDialog(String url);

	void loadUrl(String url);

	void initShopPopView();

	void showPop(String imageUrl,double price,String goodsName,List<PropertyBean> popAttList);

	void toLogin();

	void getGoodsDetail(String goodId);

	void isShop(boolean isShop);

	void toStoreHome(String storeId);

	void toShopCart();

	void addToShopCart(String addParams, String storeId, String goodsId, String infos, int buyCount);

	void showReTry(String text);

	void callStore(String telNo);

	void getStoreUp(String store_id, String usercode, String ioflag);
}
