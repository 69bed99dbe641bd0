/*
 * Runs a web page screen that may also be a shop goods page. It picks the address from the
 * launching intent, tells the view whether the page is a shop page, and holds the fetched goods
 * detail and the set of chosen property specs. The goods detail arrives later: the view is asked
 * to fetch it and hands it back through setGoodsDetail. Cart, store, call and favourite actions
 * show a message and fetch it again while it is still null. onPageFinished keeps goodsId in step
 * with whatever goods page the web view lands on.
 */
package tw.solvetro.android.ui.Web.Presenter.Impl;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mj.cust.android.R;

import org.xutils.x;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopGoodsDetailBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Web.Presenter.MyWebViewPresenter;
import tw.solvetro.android.ui.Web.View.MyWebView;
import tw.solvetro.android.utils.BaseUtils;

public class MyWebViewPresenterImpl implements MyWebViewPresenter {

	private MyWebView mView;
	private String UrlOrData;
	private String ua;
	/**
	 * Prefix of every goods page address; a goods id is appended to it to build the page, and
	 * onPageFinished strips it off again to recover the id.
	 */
	private String shopUrl = "";
	private String goodsId;
	/**
	 * Specs the user has picked in the popup; addToShopCart with check compares its size to the
	 * goods property count, and adding a bean already in the set leaves the size unchanged.
	 */
	private Set<PropertyDetailBean> mPropertyBeanList;
	private ShopGoodsDetailBean mGoodsDetailBean;
	private CommunityBean community;

	private UserModel mUserModel;
	/**
	 * Time of the last favourite tap, in milliseconds, used to drop taps that come within 1500 ms
	 * of each other.
	 */
	private long time;

	public MyWebViewPresenterImpl(MyWebView v) {
		this.mView = v;
		mUserModel = new UserModelImpl();
		mPropertyBeanList = new HashSet<>();
		community = new CommunityModelImpl().getCommunity();
		shopUrl = x.app().getString(R.string.SERVICE_URL)
				+ "BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID=";
	}

	@Override
	public void init(Intent intent) {
		UrlOrData = intent.getStringExtra("Url");
		if (BaseUtils.isEmpty(UrlOrData)) {
			UrlOrData = "http://www.property-site.example/site/index.html";
		}

		// A goods id overrides any Url extra: id "42" loads shopUrl followed by "42", and the
		// goods detail fetch starts at once.
		goodsId = intent.getStringExtra("GoodsID");
		if (!BaseUtils.isEmpty(goodsId)) {
			mView.isShop(true);
			mView.initShopPopView();
			UrlOrData = shopUrl + goodsId;
			mView.getGoodsDetail(goodsId);
		} else {
			mView.isShop(false);
		}
		ua = intent.getStringExtra("UA");
		// The web view is set up with the UA extra before the first page is loaded.
		mView.initWebView(ua);
		Log.e("shop", UrlOrData);
		mView.loadUrl(UrlOrData);

		// A non-empty "state" extra shows the retry button with share text; otherwise the button
		// is hidden.
		String st = intent.getStringExtra("state");
		if (!BaseUtils.isEmpty(st)) {
			mView.showReTry("分享");
		} else {
			mView.showReTryVisible(View.GONE);
		}
	}

	@Override
	public void addToShopCart(boolean check) {
		if (mGoodsDetailBean == null) {
			mView.showMsg("加入购物车失败,请重试");
			mView.getGoodsDetail(goodsId);
			return;
		}
		UserBean user = mUserModel.getUser();
		if (user == null || !AppSession.getInstance().isLogin()) {
			mView.toLogin();
		} else {
			List property = mGoodsDetailBean.getProperty();
			if (check) {
				if (property == null || property.size() == 0) {
					mView.showMsg("商品数据异常");
					return;
				}
				// Builds "propertyId:specId" pairs joined by commas; two picks give "p1:s1,p2:s2"
				// once the trailing comma is cut.
				String pro = "";
				int count = 0;
				if (mPropertyBeanList != null && mPropertyBeanList.size() > 0) {
					for (PropertyDetailBean bean : mPropertyBeanList) {
						pro += bean.getPropertyId() + ":" + bean.getSpecId() + ",";
						count++;
					}
					pro = pro.substring(0, pro.length() - 1);
				}
				// Each property needs a pick: with 3 properties and 2 picks, count 2 differs from
				// 3 and the user is asked to choose.
				if (BaseUtils.isEmpty(pro) || count != property.size()) {
					mView.showMsg("请选择商品属性");
					return;
				}

				mView.hiddenPop();
				// The popup is closed before the add request; quantity is 1.
				mView.addToShopCart(
						user.getId(),
						mGoodsDetailBean.getBussId(),
						goodsId,
						pro,
						1
				);

			} else {
				if (property == null || property.size() <= 0) {
					mView.addToShopCart(
							user.getId(),
							mGoodsDetailBean.getBussId(),
							goodsId,
							"",
							1
					);
				} else {

					// Only the first of the comma-separated images is shown; an empty image string
					// becomes one empty entry so img[0] exists.
					String img[] = null;
					if (BaseUtils.isEmpty(mGoodsDetailBean.getImg())) {
						img = new String[]{""};
					} else {
						img = mGoodsDetailBean.getImg().split(",");
					}
					// The price shown is sale price minus discount, so 100 and 15 show 85; the
					// stock label is the count followed by the unit.
					mView.showPop(img[0],
							mGoodsDetailBean.getResourcesSalePrice() - mGoodsDetailBean.getResourcesDisCountPrice(),
							mGoodsDetailBean.getResourcesCount() + mGoodsDetailBean.getResourcesUnit(),
							property
					);
				}
			}
		}
	}

	@Override
	public void showMsg(String msg) {
		mView.showMsg(msg);
	}

	@Override
	public void setGoodsDetail(List<ShopGoodsDetailBean> result) {
		// Only the first item is kept; a null or empty result leaves the current detail unchanged.
		if (result != null && result.size() > 0) {
			mGoodsDetailBean = result.get(0);
		}
	}

	@Override
	public void toShopCart() {
		if (AppSession.getInstance().isLogin()) {
			mView.toShopCart();
		} else {
			mView.toLogin();
		}
	}

	@Override
	public void toStoreHome() {
		if (mGoodsDetailBean == null) {
			mView.showMsg("获取商家信息失败,请重试");
			mView.getGoodsDetail(goodsId);
			return;
		}
		mView.toStoreHome(mGoodsDetailBean.getBussId());
	}

	@Override
	public void onPageFinished(String url) {
		// Any address containing shopUrl counts as a shop page, and the rest of the address after
		// removing the prefix becomes the goods id.
		if (url.contains(shopUrl)) {
			mView.isShop(true);
			String newGoodsId = url.replace(shopUrl, "");
			// A different goods id drops the cached detail and the picked specs; the detail is
			// fetched again in either case.
			if (!newGoodsId.equals(goodsId)) {
				mGoodsDetailBean = null;
				mPropertyBeanList.clear();
			}
			goodsId = newGoodsId;
			mView.getGoodsDetail(goodsId);

		} else {
			mView.isShop(false);
		}
	}

	@Override
	public void toCallStore() {
		if (mGoodsDetailBean == null) {
			mView.showMsg("暂时无法拨打商家电话");
			mView.getGoodsDetail(goodsId);
			return;
		}
		if (BaseUtils.isEmpty(mGoodsDetailBean.getBussMobileTel())) {
			mView.showMsg("商家没有留下联系方式");
			return;
		}
		mView.callStore(mGoodsDetailBean.getBussMobileTel());
	}

	@Override
	public void onPropertyTypeSelect(PropertyDetailBean item) {
		if (item == null || mGoodsDetailBean == null) {
			return;
		}
		mPropertyBeanList.add(item);

		// The amount is the sum of picked spec prices plus sale price minus discount: specs of 5
		// and 10 on 100 less 15 give 100.
		String name = "";
		double price = 0;
		for (PropertyDetailBean bean : mPropertyBeanList) {
			name += bean.getSpecName() + ",";
			price += bean.getPrice();
		}
		price += (mGoodsDetailBean.getResourcesSalePrice() - mGoodsDetailBean.getResourcesDisCountPrice());
		mView.setPopAmount(price);

		if (BaseUtils.isEmpty(name)) {
			mView.setPropertyText("请选择商品属性");
		} else {
			mView.setPropertyText(name.substring(0, name.length() - 1));
		}

	}

	@Override
	public void onPropertyTypeUnSelect(PropertyDetailBean item) {
		if (item == null) {
			return;
		}
		// After removal the label and amount are rebuilt the same way as in onPropertyTypeSelect.
		mPropertyBeanList.remove(item);

		String name = "";
		double price = 0;
		for (PropertyDetailBean bean : mPropertyBeanList) {
			name += bean.getSpecName() + ",";
			price += bean.getPrice();
		}
		price += (mGoodsDetailBean.getResourcesSalePrice() - mGoodsDetailBean.getResourcesDisCountPrice());
		mView.setPopAmount(price);

		if (BaseUtils.isEmpty(name)) {
			mView.setPropertyText("请选择商品属性");
		} else {
			mView.setPropertyText(name.substring(0, name.length() - 1));
		}
	}

	@Override
	public void shopPopDissmiss() {
		// Closing the popup clears all picks, so the next opening starts with no specs chosen.
		if (mPropertyBeanList == null) {
			mPropertyBeanList = new HashSet<>();
		}
		mPropertyBeanList.clear();
	}

	@Override
	public void getStoreUp() {
		if (mGoodsDetailBean == null) {
			mView.showMsg("获取商家信息失败,请重试");
			mView.getGoodsDetail(goodsId);
			return;
		}
		UserBean user = mUserModel.getUser();
		if (user != null) {
			// A tap within 1500 ms of the one before is dropped, and every tap resets the timer,
			// so a steady run of fast taps keeps being dropped.
			if ((System.currentTimeMillis() - time) > 1500) {
				time = System.currentTimeMillis();

				mView.getStoreUp(user.getId(), mGoodsDetailBean.getResourcesID(), mGoodsDetailBean.getBussId());
			} else {

				time = System.currentTimeMillis();
			}
		} else {
			mView.showMsg("登录账号后才能收藏");
		}
	}

	@Override
	public void shareDialog() {
		// Shares UrlOrData as set in init; onPageFinished does not change it, so later navigation
		// does not alter the shared address.
		Log.e("myweb", UrlOrData);
		mView.shareDialog(UrlOrData);
	}

}
