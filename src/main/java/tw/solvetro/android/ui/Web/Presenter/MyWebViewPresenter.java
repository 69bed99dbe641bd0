/*
 * Contract between the web page screen and its presenter, covering intent setup, page loads, the
 * shop cart, store actions, spec popup choices, favourites and sharing.
 */
package tw.solvetro.android.ui.Web.Presenter;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;

public interface MyWebViewPresenter {
	void showMsg(String msg);

	void init(Intent intent);

	void addToShopCart(boolean check);

	void setGoodsDetail(List<ShopGoodsDetailBean> result);

	void toShopCart();

	void toStoreHome();

	void onPageFinished(String url);

	void toCallStore();

	void onPropertyTypeSelect(PropertyDetailBean item);

	void onPropertyTypeUnSelect(PropertyDetailBean item);

	void shopPopDissmiss();

	void getStoreUp();

	void shareDialog();

}
