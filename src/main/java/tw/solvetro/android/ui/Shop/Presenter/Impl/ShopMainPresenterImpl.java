/*
 * Presenter for the shop home screen, with banners, a cart badge, two levels of category filters
 * and a paged product list. Data is loaded only for a logged-in session. getentire requests
 * first-level categories and a product page for the stored community, typeID, conTypeID and
 * PageIndext. Category picks update those filters and refresh; getFresh and getMore reset or
 * advance the page. setShopInfo sets isBase and uses isMore to replace or append the list.
 */
package tw.solvetro.android.ui.Shop.Presenter.Impl;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.app.AppSession;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ShopBannerInfoBean;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopTypeBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopMainPresenter;
import tw.solvetro.android.ui.Shop.View.ShopMainView;
import tw.solvetro.android.utils.BaseUtils;

public class ShopMainPresenterImpl implements ShopMainPresenter {
    private ShopMainView mview;
    private CommunityModel mCommunityModel;
    private UserModel mUserModel;
    /**
     * Kept so that bannerOnClick can map a clicked position back to the banner that setBannerInfo
     * rendered.
     */
    private List<ShopBannerInfoBean> bannerInfoBeanList;
    private boolean isBase;//是否还能加载更多
    private String typeId = "0";
    /**
     * typeID is set by setShopType (which puts conTypeID back to "0") and conTypeID by seconDay.
     * Both go to loadShopInfo, and "0" is the value used for "全部".
     */
    private String typeID = "0";
    private String conTypeID = "0";
    private int PageIndext = 1;//加载第几页
    private int PageSize = 10;//显示几条
    private boolean isSwitchType;
    private boolean isMore = false;//上拉加载


    public ShopMainPresenterImpl(ShopMainView view) {
        mview = view;
        mCommunityModel = new CommunityModelImpl();
        mUserModel = new UserModelImpl();
    }

    @Override
    public void init() {
        mview.initConvenientBanner();
        mview.initMaterialRefresh();
        mview.initShopRecyclerView();
        mview.initListView();
        mview.initSmart();
        initUiData();
    }

    @Override
    public void initUiData() {
        if (AppSession.getInstance().isLogin()) {
            UserBean user = mUserModel.getUser();
            if (user != null) {
                mview.loadShopCartCount(user.getId());
            }
            CommunityBean com = mCommunityModel.getCommunity();
            if (com != null) {
                // Banners and products need a stored community, and nothing is requested for them
                // without one; the cart count is still requested.
                mview.loadBannerInfo(1, com.getId());
            }
            getentire();
        }
    }

    @Override
    public void setShopInfo(List<ShopBean> list, int pageIndex) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Fewer than 10 items means the last page was reached; the 10 matches PageSize.
        if (list.size() < 10) {
            isBase = false;
        } else {
            isBase = true;
        }
        // A reported page equal to PageIndext turns loading more off whatever the size. With
        // PageIndext 2, ten items for page 2 give false, and ten items for page 1 give true.
        if (PageIndext == pageIndex) {
            isBase = false;
        }
        // isMore is set by getMore and cleared by getFresh, so added pages go to getaddWaresList
        // and a refresh replaces the list.
        if (isMore) {
            mview.getaddWaresList(list);
        } else {
            mview.getWaresList(list);
        }

    }


    @Override
    public void toShopStore(int storeType) {
        mview.toShopStore(storeType);
    }

    @Override
    public void toShopCart() {
        if (AppSession.getInstance().isLogin()) {
            mview.toShopCart();
        } else {
            mview.toLogin();
        }
    }


    @Override
    public void setBannerInfo(List<ShopBannerInfoBean> list) {
        bannerInfoBeanList = (list == null ? new ArrayList<ShopBannerInfoBean>() : list);
        int size = bannerInfoBeanList.size();
        String[] infoImages = new String[size];//图片数组

        if (bannerInfoBeanList != null && bannerInfoBeanList.size() > 0) {
            for (int i = 0; i < size; i++) {
                infoImages[i] = bannerInfoBeanList.get(i).getImageUrl();
            }
        }
        mview.setBannerData(infoImages);
    }

    @Override
    public void bannerOnClick(int position) {
        // position indexes the list stored by setBannerInfo, so the two must stay in step.
        ShopBannerInfoBean bean = bannerInfoBeanList.get(position);
        if (bean != null) {
            String url = bean.getContentURL();//内容链接地址
            if (!BaseUtils.isEmpty(url)) {
                //如果有内容链接则跳转网页
                mview.toBannerInfoDetail(url);
            }
        }
    }


    @Override
    public void OnShopClick(ShopBean bean) {
        if (bean != null) {
            mview.toShopDetail(bean);
        }
    }

    @Override
    public void setShopCartCount(String count) {
        int cartCount = 0;
        // Empty or non-numeric counts fall back to 0: "12" gives 12, "abc" gives 0.
        if (!BaseUtils.isEmpty(count)) {
            try {
                cartCount = Integer.parseInt(count);
            } catch (Exception e) {
            }
        }
        mview.setShopCartCount(cartCount);
    }

    @Override
    public void toShopSearch() {
        mview.toShopSearch();
    }

    @Override
    public void setShopTypeList(List<ShopTypeBean> list) {
        if (list == null) {
            list = new ArrayList<ShopTypeBean>();
        }
        ShopTypeBean bean = new ShopTypeBean();
        bean.setResourcesTypeID("0");
        bean.setResourcesTypeName("全部");
        // A "全部" entry with id "0" is inserted at the front of the given list, so the first tab
        // selects typeID "0".
        list.add(0, bean);
        mview.setShopTypeList(list);
    }

    @Override
    public void setShopType(ShopTypeBean bean) {
        if (bean != null) {
            typeID = bean.getResourcesTypeID();
            conTypeID = "0";
            CommunityBean com = mCommunityModel.getCommunity();
            if (com != null) {
                // Asks the view for the second-level categories of the chosen type, then refreshes
                // products with the new filters.
                mview.getScount(com.getId(), bean.getResourcesTypeID());
            }
            mview.smartFresh();
        }
    }

    @Override
    public void seconDay(ShopTypeBean bean) {
        if (bean != null) {
            // The choice is made by name: a "全部" entry always resets conTypeID to "0", whatever id
            // it carries.
            if (bean.getResourcesTypeName().equals("全部")) {
                conTypeID = "0";
            } else {

                conTypeID = bean.getResourcesTypeID();
            }
            mview.smartFresh();//刷新商品
        }
    }

    @Override
    public void getentire() {
        CommunityBean com = mCommunityModel.getCommunity();
        if (com != null) {
            // Each call, including every refresh and page load, also asks the view to reload the
            // first-level categories.
            mview.initShopType(com.getId());//1级分类
            Log.d("二级ID", typeID + ":" + conTypeID);
            mview.loadShopInfo(com.getId(), typeID, conTypeID, PageIndext, PageSize);//加载商品
        }
    }

    @Override
    public void setClassAdapter(List<ShopTypeBean> list) {

        if (list == null) {
            list = new ArrayList<ShopTypeBean>();
        }
        ShopTypeBean bean = new ShopTypeBean();
        // Unlike setShopTypeList, this second-level "全部" entry carries the current first-level
        // typeID rather than "0"; seconDay still maps it to "0" by its name.
        bean.setResourcesTypeID(typeID);
        bean.setResourcesTypeName("全部");
        list.add(0, bean);
        mview.getClassAdapter(list);
    }

    @Override
    public void getFresh() {
        isMore = false;
        PageIndext = 1;
        getentire();
    }

    @Override
    public void getMore() {
        isMore = true;
        // The page number advances before the request, so the first getMore after a refresh asks
        // for page 2.
        PageIndext = PageIndext + 1;
        getentire();
    }

    @Override
    public boolean isBase() {
        // When no more pages remain, the view shows a message and ends its loading indicator
        // before false is returned.
        if (!isBase) {
            mview.showMsg("拉到底了 !");
            mview.smartfinish();
        }
        return isBase;
    }




    /**
     * 跳转商家类型
     */
    public static class ShopStoreType {
        /** 商家 */
        public static final int STORE_CORP = 1;
        /** 小区 */
        public static final int STORE_COMMUNITY = 2;
        /** 附近 */
        public static final int STORE_NEARBY = 3;
    }
}
