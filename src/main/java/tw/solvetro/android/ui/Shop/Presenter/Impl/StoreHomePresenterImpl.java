/*
 * Backs a store's home page, which has three tabs: all goods, contact and evaluation. init needs a
 * "BussId" extra and closes the screen when it is missing. initUiData asks the view for the
 * store's goods, contact info and evaluation using that id, and the view returns them through
 * setShopInfo, setStoreInfo and setStoreEval. The first contact record is cached and is the only
 * source of the numbers that callCompany and callMobile dial. switchView highlights one tab and
 * shows only that tab's panel.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopHomeContaceBean;
import tw.solvetro.android.ui.Shop.Presenter.StoreHomePresenter;
import tw.solvetro.android.ui.Shop.View.StoreHomeView;
import tw.solvetro.android.utils.BaseUtils;

public class StoreHomePresenterImpl implements StoreHomePresenter {

    /**
     * 视图类型
     */
    public static final class StoreHomeViewType {
        /**
         * Values that switchView accepts; any other value is shown as VIEW_ALL.
         */
        public static final int VIEW_ALL         = 1;
        public static final int VIEW_CONTACT     = 2;
        public static final int VIEW_EVALUATION  = 3;
    }


    private StoreHomeView mView;
    private String bussId;

    /**
     * Paging never changes after the constructor, so each request asks for page 1 with up to 100
     * rows.
     */
    private int shopPage;
    private int shopSize;
    private int evalPage;
    private int evalSize;

    //公司信息
    private ShopHomeContaceBean shopHomeContaceBean;

    public StoreHomePresenterImpl(StoreHomeView mView) {
        this.mView = mView;

        evalSize = 100;
        shopSize = 100;

        shopPage = 1;
        evalPage = 1;
    }

    @Override
    public void init(Intent intent) {
        bussId = intent.getStringExtra("BussId");
        
        // Without a store id, every request would lack its key, so the screen reports an error and
        // exits.
        if (BaseUtils.isEmpty(bussId)) {
            mView.showMsg("数据异常");
            mView.exit();
        } else {
            mView.initRvShop();

            //切换到全部商品视图
            this.switchView(StoreHomeViewType.VIEW_ALL);
        }
    }

    @Override
    public void initUiData() {
        // The three requests all use bussId and return separately through the three setters.
        mView.getStoreShopInfo(bussId, shopPage, shopSize);
        mView.getStoreInfo(bussId);
        mView.getStoreEvaluationInfo(bussId, evalPage, evalSize);
    }

    @Override
    public void setShopInfo(List<ShopBean> list) {
        // A null result is shown as an empty list.
        if (null == list) list = new ArrayList<>();
        mView.setShopInfoList(list);
    }

    @Override
    public void toShopDetail(ShopBean commodity) {
        if (null != commodity) {
            mView.toShopDetail(commodity);
        }
    }

    @Override
    public void callCompany() {
        // The contact record is null until setStoreInfo receives a non-empty list, so an early
        // call only shows a message.
        if (null != shopHomeContaceBean)  {
            mView.callPhone(shopHomeContaceBean.getBussWorkedTel());
        } else {
            mView.showMsg("商家暂无预留相关信息");
        }
    }

    @Override
    public void callMobile() {
        if (null != shopHomeContaceBean)  {
            mView.callPhone(shopHomeContaceBean.getBussMobileTel());
        } else {
            mView.showMsg("商家暂无预留相关信息");
        }
    }

    @Override
    public void setStoreInfo(List<ShopHomeContaceBean> list) {
        if (null == list) list = new ArrayList<>();

        // An empty result keeps any record cached before, so a later empty reply does not clear
        // the numbers.
        if (list.size() > 0) {
            shopHomeContaceBean = list.get(0);
        }

        if (null != shopHomeContaceBean) {
            mView.setStoreLogo(shopHomeContaceBean.getLogoImgUrl());
            // Each blank field is shown as the placeholder "暂无" rather than left empty.
            mView.setStoreName(BaseUtils.isEmpty(shopHomeContaceBean.getBussName()) ? "暂无" : shopHomeContaceBean.getBussName());
            mView.setStoreWorkPhone(BaseUtils.isEmpty(shopHomeContaceBean.getBussWorkedTel()) ? "暂无" : shopHomeContaceBean.getBussWorkedTel());
            mView.setStoreMobile(BaseUtils.isEmpty(shopHomeContaceBean.getBussMobileTel()) ? "暂无" : shopHomeContaceBean.getBussMobileTel());
            mView.setStoreWChat(BaseUtils.isEmpty(shopHomeContaceBean.getBussWeiXin()) ? "暂无" : shopHomeContaceBean.getBussWeiXin());
            mView.setStoreAddress(BaseUtils.isEmpty(shopHomeContaceBean.getBussAddress()) ? "暂无" : shopHomeContaceBean.getBussAddress());
        } else {
            mView.setStoreLogo("");
            mView.setStoreName("暂无");
            mView.setStoreWorkPhone("暂无");
            mView.setStoreMobile("暂无");
            mView.setStoreWChat("暂无");
            mView.setStoreAddress("暂无");
        }
    }

    @Override
    public void setStoreEval(String evaluation) {
        // The evaluation is JSON whose "AvgStar" is read as a double, for example {"AvgStar":4.5}
        // gives 4.5; a blank string, bad JSON or a missing key leaves it at 0.
        double avgStar = 0D;
        if (BaseUtils.isEmpty(evaluation)) {
            mView.setStoreEval(0D);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(evaluation);
                avgStar = jsonObject.getDouble("AvgStar");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mView.setStoreEval(avgStar);
        }
    }

    @Override
    public void switchView(int viewType) {
        // Each case sets all three tab titles, underlines and panels, so no state from the
        // previous tab remains.
        switch (viewType) {
            case StoreHomeViewType.VIEW_ALL:
                mView.setTvAllTextColor(R.color.shopYellow);
                mView.setLineAllBackground(R.color.shopYellow);
                mView.setTvContactTextColor(R.color.black);
                mView.setLineContactBackground(R.color.transparent);
                mView.setTvEvaluationTextColor(R.color.black);
                mView.setLineEvaluationBackground(R.color.transparent);

                mView.setRvAllVisible(View.VISIBLE);
                mView.setLlContactVisible(View.GONE);
                mView.setLvEvaluationVisible(View.GONE);

                break;
            case StoreHomeViewType.VIEW_CONTACT:
                mView.setTvAllTextColor(R.color.black);
                mView.setLineAllBackground(R.color.transparent);
                mView.setTvContactTextColor(R.color.shopYellow);
                mView.setLineContactBackground(R.color.shopYellow);
                mView.setTvEvaluationTextColor(R.color.black);
                mView.setLineEvaluationBackground(R.color.transparent);

                mView.setRvAllVisible(View.GONE);
                mView.setLlContactVisible(View.VISIBLE);
                mView.setLvEvaluationVisible(View.GONE);

                break;
            case StoreHomeViewType.VIEW_EVALUATION:
                mView.setTvAllTextColor(R.color.black);
                mView.setLineAllBackground(R.color.transparent);
                mView.setTvContactTextColor(R.color.black);
                mView.setLineContactBackground(R.color.transparent);
                mView.setTvEvaluationTextColor(R.color.shopYellow);
                mView.setLineEvaluationBackground(R.color.shopYellow);

                mView.setRvAllVisible(View.GONE);
                mView.setLlContactVisible(View.GONE);
                mView.setLvEvaluationVisible(View.VISIBLE);

                break;
            default:
                mView.setTvAllTextColor(R.color.shopYellow);
                mView.setLineAllBackground(R.color.shopYellow);
                mView.setTvContactTextColor(R.color.black);
                mView.setLineContactBackground(R.color.transparent);
                mView.setTvEvaluationTextColor(R.color.black);
                mView.setLineEvaluationBackground(R.color.transparent);

                mView.setRvAllVisible(View.VISIBLE);
                mView.setLlContactVisible(View.GONE);
                mView.setLvEvaluationVisible(View.GONE);

                break;
        }

    }
}
