/*
 * Drives the shop store list screen. init reads an optional search key and a store type from the
 * launching Intent, sets up the view, and makes the first request. initUiData turns the current
 * filter and sort state into request flags and asks the view to fetch a page of commodities. The
 * view hands results back through addCategoryCommodityList, which replaces or appends the list and
 * sets the footer and load-more state. The comprehensive filter, the sales sort and the amount
 * sort exclude one another, so choosing one resets and repaints the other two. The paging fields
 * are shared by loadMore, initUiData and addCategoryCommodityList, and the page counter moves on
 * only when a load-more result arrives.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopStorePresenter;
import tw.solvetro.android.ui.Shop.View.ShopStoreView;
import tw.solvetro.android.utils.BaseUtils;

public class ShopStorePresenterImpl implements ShopStorePresenter {

    /**
     * ShopStore显示类型
     */
    public static class CompreType {
        /**
         * Values held in compreType; in initUiData DISTANCE adds no request flag, NEWSHOP sets
         * newShopFlag to "1" and EVAL sets evalFlag to "1".
         */
        public static final int NOMAL       = 0;
        public static final int DISTANCE    = 1;
        public static final int NEWSHOP     = 2;
        public static final int EVAL        = 3;
    }
    /**
     * 排序
     */
    public static class SalesType {
        /**
         * Clicks cycle salesType NOMAL -> DESC -> ASC -> DESC, so a click never returns it to
         * NOMAL; DESC is sent as salesFlag "1" and ASC as "0".
         */
        public static final int NOMAL   = 0;
        public static final int ASC     = 1;
        public static final int DESC    = 2;
    }
    /**
     * 排序
     */
    public static class AmountType {
        /**
         * Same cycle as SalesType, sent as amountFlag ("1" for DESC, "0" for ASC); an active
         * amount sort overrides every other flag.
         */
        public static final int NOMAL   = 0;
        public static final int ASC     = 1;
        public static final int DESC    = 2;
    }


    private ShopStoreView mView;
    private CommunityModel mCommunityModel;
    private UserModel mUserModel;

    /**
     * Set from the "Type" extra in init; it picks the store logo and the commodityType code.
     */
    private int storeType;
    /**
     * Category code sent with every request; it stays empty when the store type matches no known
     * case.
     */
    private String commodityType;
    //条件列表
    private int compreType;
    private int salesType;
    private int amountType;
    /**
     * True while a load-more request is outstanding, so the request asks for currPage + 1 and the
     * result is appended rather than replacing the list.
     */
    private boolean isLoadMore;
    /**
     * Tells initUiData that the current call came from loadMore; initUiData clears it on every
     * call, so only that one call keeps the paging state.
     */
    private boolean isLoadMoreCall;
    /**
     * Records whether the end-of-list footer is attached, so it is added at most once and removed
     * only when it is present.
     */
    private boolean isAddFooterView;
    /**
     * The last page that was loaded, counted from 1.
     */
    private int currPage;
    private int pageSize;
    //是否搜索
    private boolean isSearch;
    /**
     * Search keyword from the "Key" extra; when it is non-empty, requests send it in place of the
     * four filter flags.
     */
    private String key;

    public ShopStorePresenterImpl(ShopStoreView mView) {
        this.mView = mView;

        storeType = ShopMainPresenterImpl.ShopStoreType.STORE_CORP;
        commodityType = "";

        compreType = CompreType.NOMAL;
        salesType = SalesType.NOMAL;
        amountType = AmountType.NOMAL;

        isLoadMore = false;
        isAddFooterView = false;
        currPage = 1;
        pageSize = 10;

        isSearch = false;

        mCommunityModel = new CommunityModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        // A non-empty key switches the screen to search mode for the life of this presenter and
        // hides the store bar.
        key = intent.getStringExtra("Key");
        if (!BaseUtils.isEmpty(key))  {
            isSearch = true;
            mView.setStoreBarVisible(View.GONE);
        }  else {
            mView.setStoreBarVisible(View.VISIBLE);
        }

        // Defaults to 0 when the extra is missing; the code of each store type is sent as
        // commodityType ("101", "102" or "103").
        storeType = intent.getIntExtra("Type",0);
        switch(storeType){
            case ShopMainPresenterImpl.ShopStoreType.STORE_CORP:
                mView.setIvStoreLogo(R.mipmap.shop_store_corp_logo);
                commodityType="101";
                break;
            case ShopMainPresenterImpl.ShopStoreType.STORE_COMMUNITY:
                mView.setIvStoreLogo(R.mipmap.shop_store_community_logo);
                commodityType="102";
                break;
            case ShopMainPresenterImpl.ShopStoreType.STORE_NEARBY:
                mView.setIvStoreLogo(R.mipmap.shop_store_nearby_logo);
                commodityType="103";
                break;
            // An unknown type sets no logo and sends an empty category.
            default:
                commodityType="";
                break;
        }

        // The view's refresh control, popup and list are prepared before initUiData makes the
        // first request.
        mView.initMaterialRefresh();
        mView.initPopView();
        mView.initLvShop();

        //初始化数据
        this.initUiData();
    }

    @Override
    public void initUiData() {
        // Any request that is not a load-more starts again from page 1 and ends a pending
        // load-more. A load-more asks for the page after currPage, which advances when it arrives.
        if (!isLoadMoreCall) {
            currPage = 1;
            isLoadMore = false;
        }
        isLoadMoreCall = false;

        // With no community selected, the user only sees a prompt and no request is made.
        CommunityBean community = mCommunityModel.getCommunity();
        if (null == community) {
            mView.showMsg("请先选择小区");
        } else {
            // The cart count is requested only when a user record exists.
            UserBean user = mUserModel.getUser();
            if (null != user) {
                //获取购物车数量
                mView.loadShopCartCount(user.getId());
            }
            String newShopFlag = "";
            String evalFlag = "";
            String salesFlag = "";
            String amountFlag = "";
            // Flags start empty, so NOMAL and DISTANCE both send four empty flags unless a sort
            // below sets one.
            switch (compreType) {
                case CompreType.DISTANCE:

                    break;
                case CompreType.NEWSHOP:
                    newShopFlag = "1";
                    evalFlag = "";

                    break;
                case CompreType.EVAL:
                    newShopFlag = "";
                    evalFlag = "1";

                    break;
                case CompreType.NOMAL:
                default:
                    newShopFlag = "";
                    evalFlag = "";

                    break;
            }
            // A sales sort clears the filter flags, and the amount block below then overrides
            // sales; for example NEWSHOP with sales DESC and amount ASC sends "", "", "", "0".
            if (salesType == SalesType.DESC) {
                newShopFlag = "";
                evalFlag = "";
                salesFlag = "1";
            } else if (salesType == SalesType.ASC) {
                newShopFlag = "";
                evalFlag = "";
                salesFlag = "0";
            }
            if (amountType == AmountType.DESC) {
                newShopFlag = "";
                evalFlag = "";

                salesFlag = "";
                amountFlag = "1";
            } else if (amountType == AmountType.ASC) {
                newShopFlag = "";
                evalFlag = "";

                salesFlag = "";
                amountFlag = "0";
            }
            //搜索时按关键字查询,否则按条件查询
            if (isSearch) {
                // The page number is worked out the same way for both requests: with currPage 2 a
                // load-more asks for page 3, and any other call asks for page 1.
                mView.getCategoryCommodity(String.valueOf(community.getCorpID()), community.getId(), commodityType, key, isLoadMore ? currPage + 1 : currPage, pageSize);
            } else {
                mView.getCategoryCommodity(String.valueOf(community.getCorpID()), community.getId(), commodityType, newShopFlag, evalFlag, salesFlag, amountFlag, isLoadMore ? currPage + 1 : currPage, pageSize);
            }
        }
    }

    @Override
    public void loadMore() {
        // The flags are set before the request, so initUiData asks for the next page.
        isLoadMore = true;
        isLoadMoreCall = true;
        this.initUiData();
    }

    @Override
    public void addCategoryCommodityList(List<ShopBean> dataList) {
        //异常处理
        if (null == dataList) dataList = new ArrayList<>();
        //列表显示
        if (dataList.size() == 0) {
            // An empty load-more page means the end of the list, while an empty first page means
            // there are no results.
            if (isLoadMore) {
                mView.showMsg("没有更多数据了!");
            } else {
                mView.showMsg("暂无数据!");
            }
        }
        //脚部显示
        if (dataList.size() < pageSize) {
            if (!isAddFooterView) {
                mView.addListViewFooter();

                isAddFooterView = true;
            }

            mView.setLoadMoreEnable(false);
        } else {
            if (isAddFooterView) {
                // The footer flag is cleared only when the view reports that it removed the
                // footer.
                isAddFooterView = !mView.removeListViewFooter();
            }

            mView.setLoadMoreEnable(true);
        }

        // currPage advances only here, when the requested page arrives; until then a repeated
        // loadMore asks for the same page.
        if (isLoadMore) {
            isLoadMore = false;
            currPage++;
            mView.addShopList(dataList);
        } else {
            mView.setShopList(dataList);
        }
    }

    @Override
    public void toShopCart() {
        // Users who are not logged in are sent to login instead of the cart.
        if (AppSession.getInstance().isLogin()) {
            mView.toShopCart();
        } else {
            mView.toLogin();
        }
    }

    @Override
    public void setShopCartCount(String count) {
        // A count that is blank or will not parse as an integer is shown as 0.
        int cartCount = 0;
        if (!BaseUtils.isEmpty(count)) {
            try {
                cartCount = Integer.parseInt(count);
            } catch (Exception e) {

            }
        }
        mView.setShopCartCount(cartCount);
    }

    @Override
    public void toShopSearch() {
        mView.toShopSearch();
    }

    @Override
    public void showComprePopupWindow() {
        // The filter title is highlighted while its popup is open; dropMenuCompreDismiss decides
        // the colour it keeps afterwards.
        mView.setTvCompreTextColor(R.color.shopYellow);
        mView.setIvCompreImage(R.mipmap.drop_up_yellow);
        mView.showComprePopupWindow();
    }

    @Override
    public void dropMenuCompreDismiss() {
        //更改状态
        if (compreType != CompreType.NOMAL) {
            mView.setTvCompreTextColor(R.color.shopYellow);

            //如果选择其他两个 取消选中状态
            salesType = SalesType.NOMAL;
            salesSelect(false);
            amountType = AmountType.NOMAL;
            amountSelect(false);
        } else {
            mView.setTvCompreTextColor(R.color.black);
        }
        mView.setIvCompreImage(R.mipmap.drop_down);
    }

    @Override
    public void onCompreSelect(int type, boolean loadData) {
        // The type is stored before the widgets are repainted; an unknown value falls to the
        // default case and is reset to NOMAL.
        compreType = type;
        //更改弹出框状态
        switch (type) {
            case CompreType.DISTANCE:
                mView.setIvDistanceImage(R.mipmap.ic_distance_press);
                mView.setTvDistanceTextColor(R.color.shopYellow);
                mView.setIvDistanceTrueVisible(View.VISIBLE);
                mView.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                mView.setTvNewShopTextColor(R.color.black);
                mView.setIvNewShopTrueVisible(View.INVISIBLE);
                mView.setIvEvalImage(R.mipmap.ic_eval_nomal);
                mView.setTvEvalTextColor(R.color.black);
                mView.setIvEvalTrueVisible(View.INVISIBLE);

                break;
            case CompreType.NEWSHOP:
                mView.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                mView.setTvDistanceTextColor(R.color.black);
                mView.setIvDistanceTrueVisible(View.INVISIBLE);
                mView.setIvNewShopImage(R.mipmap.ic_new_shop_press);
                mView.setTvNewShopTextColor(R.color.shopYellow);
                mView.setIvNewShopTrueVisible(View.VISIBLE);
                mView.setIvEvalImage(R.mipmap.ic_eval_nomal);
                mView.setTvEvalTextColor(R.color.black);
                mView.setIvEvalTrueVisible(View.INVISIBLE);

                break;
            case CompreType.EVAL:
                mView.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                mView.setTvDistanceTextColor(R.color.black);
                mView.setIvDistanceTrueVisible(View.INVISIBLE);
                mView.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                mView.setTvNewShopTextColor(R.color.black);
                mView.setIvNewShopTrueVisible(View.INVISIBLE);
                mView.setIvEvalImage(R.mipmap.ic_eval_press);
                mView.setTvEvalTextColor(R.color.shopYellow);
                mView.setIvEvalTrueVisible(View.VISIBLE);

                break;
            case CompreType.NOMAL:
            default:
                mView.setIvDistanceImage(R.mipmap.ic_distance_nomal);
                mView.setTvDistanceTextColor(R.color.black);
                mView.setIvDistanceTrueVisible(View.INVISIBLE);
                mView.setIvNewShopImage(R.mipmap.ic_new_shop_nomal);
                mView.setTvNewShopTextColor(R.color.black);
                mView.setIvNewShopTrueVisible(View.INVISIBLE);
                mView.setIvEvalImage(R.mipmap.ic_eval_nomal);
                mView.setTvEvalTextColor(R.color.black);
                mView.setIvEvalTrueVisible(View.INVISIBLE);

                this.compreType = CompreType.NOMAL;
                break;
        }
        //取消弹出
        mView.dismissPopupWindow();

        //查询数据
        if (loadData) {
            this.initUiData();
        }
    }

    /**
     * 销量
     */
    @Override
    public void salesSelect(boolean isOnCLick) {
        //点击时切换状态
        if (isOnCLick) {
            // A plain repaint call (isOnCLick false) leaves salesType unchanged and only redraws
            // it.
            if (salesType == SalesType.NOMAL) {
                salesType = SalesType.DESC;
            } else if (salesType == SalesType.DESC) {
                salesType = SalesType.ASC;
            } else if (salesType == SalesType.ASC) {
                salesType = SalesType.DESC;
            }
        }
        //显示
        switch (salesType) {
            case SalesType.ASC:
                mView.setTvSalesTextColor(R.color.shopYellow);
                mView.setIvSalesImage(R.mipmap.drop_down_top);
                break;
            case SalesType.DESC:
                mView.setTvSalesTextColor(R.color.shopYellow);
                mView.setIvSalesImage(R.mipmap.drop_down_bottom);
                break;
            case SalesType.NOMAL:
            default:
                mView.setTvSalesTextColor(R.color.black);
                mView.setIvSalesImage(R.mipmap.drop_down_nomal);
                break;
        }
        //取消下拉框,重置排序状态
        if (salesType == SalesType.ASC || salesType == SalesType.DESC) {
            //如果选择其他两个 取消选中状态
            onCompreSelect(CompreType.NOMAL,false);
            // compreType is now NOMAL, so this only turns the filter title black and the arrow
            // down, and leaves salesType alone.
            dropMenuCompreDismiss();
            amountType = AmountType.NOMAL;
            // amountType is NOMAL here, so this call only repaints the amount widgets and does not
            // loop back into salesSelect.
            amountSelect(false);
        }

        //点击时加载数据
        if (isOnCLick) {
            // Only a real click reloads, and it starts again from page 1 because isLoadMoreCall is
            // false.
            this.initUiData();
        }
    }

    /**
     * 金额排序
     */
    @Override
    public void amountSelect(boolean isOnCLick) {
        //点击时切换状态
        if (isOnCLick) {
            // Same cycle as sales: NOMAL -> DESC -> ASC -> DESC.
            if (amountType == AmountType.NOMAL) {
                amountType = AmountType.DESC;
            } else if (amountType == AmountType.DESC) {
                amountType = AmountType.ASC;
            } else if (amountType == AmountType.ASC) {
                amountType = AmountType.DESC;
            }
        }
        //显示
        switch (amountType) {
            case AmountType.ASC:
                mView.setTvAmountTextColor(R.color.shopYellow);
                mView.setIvAmountImage(R.mipmap.drop_down_top);
                break;
            case AmountType.DESC:
                mView.setTvAmountTextColor(R.color.shopYellow);
                mView.setIvAmountImage(R.mipmap.drop_down_bottom);
                break;
            case AmountType.NOMAL:
            default:
                mView.setTvAmountTextColor(R.color.black);
                mView.setIvAmountImage(R.mipmap.drop_down_nomal);
                break;
        }
        //取消下拉框,重置排序状态
        if (amountType == AmountType.ASC || amountType == AmountType.DESC) {
            //如果选择其他两个 取消选中状态
            onCompreSelect(CompreType.NOMAL,false);
            // This resets the filter title, then the line below clears the sales sort, which
            // excludes the amount sort.
            dropMenuCompreDismiss();
            salesType = SalesType.NOMAL;
            // salesType is NOMAL here, so this only repaints the sales widgets and does not come
            // back into amountSelect.
            salesSelect(false);
        }

        //点击时加载数据
        if (isOnCLick) {
            this.initUiData();
        }
    }

    @Override
    public void shopItemClick(ShopBean item) {
        // A null item is ignored and does not open the detail page.
        if (null != item) {
            mView.toShopDetail(item);
        }
    }


}
