/*
 * Shows a paged goods list with a sort bar (combined, sales, price), a drop-down of combined-sort
 * options, a cart button with a count badge, and a footer row. ShopStorePresenterImpl receives the
 * launch intent in onCreate and handles every click, refresh gesture and popup choice. The view
 * methods here change widgets, start screens and send requests. Both goods-request variants share
 * one observer, which passes parsed ShopBean lists to mPresenter.addCategoryCommodityList and
 * stops the spinners. The cart count is fetched with xUtils and passed to the presenter as a raw
 * string.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;

import app.adapter.ShopAdapter;
import app.jsapi.ApiUrls;
import app.jsapi.ServiceApi;
import app.ui.ResultCallback;
import mj.cust.android.R;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.ShopStorePresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopStorePresenter;
import tw.solvetro.android.ui.Shop.View.ShopStoreView;
import tw.solvetro.android.ui.User.LoginActivity;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.view.BadgeView;
import tw.solvetro.android.view.BaseActivity;

/**
 * 商品列表：按商家类型（"Type"）或关键字（"Key"），综合/销量/价格排序，分页
 */
@ContentView(R.layout.activity_shop_store)
public class ShopStoreActivity extends BaseActivity implements ShopStoreView {

    @ViewInject(R.id.rl_store_bar)
    private View rlStoreBar;
    @ViewInject(R.id.iv_store_logo)
    private ImageView ivStoreLogo;
    @ViewInject(R.id.ib_shop_cart)
    private View ibShopCart;
    @ViewInject(R.id.tv_compre)
    private TextView tvCompre;
    @ViewInject(R.id.iv_compre)
    private ImageView ivCompre;
    @ViewInject(R.id.tv_sales)
    private TextView tvSales;
    @ViewInject(R.id.iv_sales)
    private ImageView ivSales;
    @ViewInject(R.id.tv_amount_sort)
    private TextView tvAmount;
    @ViewInject(R.id.iv_amount_sort)
    private ImageView ivAmount;
    @ViewInject(R.id.ll_sort)
    private View llSort;
    @ViewInject(R.id.refresh)
    private MaterialRefreshLayout refresh;
    @ViewInject(R.id.lv_shop)
    private ListView lvShop;

    private ShopAdapter adapter;
    /**
     * Inflated once in initLvShop and always added or removed as this same instance, so
     * removeListViewFooter can find it.
     */
    private View footerView;
    /**
     * Created lazily by the first setShopCartCount call.
     */
    private BadgeView shopCartBadgeView;
    private PopupWindow comprePopupWindow;
    /**
     * Holds the combined-sort rows with their icons and check marks. The popup setters below look
     * up views in it, so initPopView must run before any of them.
     */
    private View popView;
    private ShopStorePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ShopStorePresenterImpl(this);
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.ll_search, R.id.ib_shop_cart, R.id.ll_compre, R.id.ll_sales, R.id.ll_amount_sort})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                mPresenter.toShopSearch();
                break;
            case R.id.ib_shop_cart:
                mPresenter.toShopCart();
                break;
            case R.id.ll_compre:
                mPresenter.showComprePopupWindow();
                break;
            case R.id.ll_sales:
                mPresenter.salesSelect(true);
                break;
            case R.id.ll_amount_sort:
                mPresenter.amountSelect(true);
                break;
        }
    }

    @Override
    public void setStoreBarVisible(int visible) {
        rlStoreBar.setVisibility(visible);
    }

    @Override
    public void setIvStoreLogo(int resId) {
        ivStoreLogo.setImageResource(resId);
    }

    @Override
    public void initMaterialRefresh() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.initUiData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                mPresenter.loadMore();
            }
        });
    }

    @Override
    public void initPopView() {
        popView = LayoutInflater.from(this).inflate(R.layout.pop_shop_compre, null, false);
        // rows and types pair by index; for example, tapping ll_distance calls onCompreSelect with
        // DISTANCE. Both arrays must keep the same length and order.
        int[] rows = {R.id.ll_nomal, R.id.ll_distance, R.id.ll_new_shop, R.id.ll_eval};
        final int[] types = {ShopStorePresenterImpl.CompreType.NOMAL, ShopStorePresenterImpl.CompreType.DISTANCE,
                ShopStorePresenterImpl.CompreType.NEWSHOP, ShopStorePresenterImpl.CompreType.EVAL};
        for (int i = 0; i < rows.length; i++) {
            // Copied into a final local so each listener keeps its own type rather than reading
            // the loop index.
            final int type = types[i];
            popView.findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onCompreSelect(type, true);
                }
            });
        }
        // Full width, content height and focusable. With the background set next, a touch outside
        // or the back key dismisses it, and that dismissal reaches onDismiss.
        comprePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        comprePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        comprePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by a selection or an outside touch, notifies the
                // presenter.
                mPresenter.dropMenuCompreDismiss();
            }
        });
    }

    @Override
    public void initLvShop() {
        adapter = new ShopAdapter(this);
        // lvShop is given only for layout params; the view is not attached here.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_list_footer, lvShop, false);
        lvShop.setAdapter(adapter);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer's position equals adapter.getCount(), so clicks on it are ignored.
                // For example, with 10 goods, position 10 is the footer.
                if (position < adapter.getCount()) {
                    mPresenter.shopItemClick(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void loadShopCartCount(String uid) {
        // Uses xUtils http directly instead of addRequest and stores the handle in the inherited
        // cancelable field. Success passes the raw response text to the presenter, and failure
        // passes an empty string.
        cancelable = x.http().get(ApiUrls.getInstance().getShopCartCountUrl(uid), new ResultCallback<String>() {
            @Override
            protected void doSuccess(String result) {
                mPresenter.setShopCartCount(result);
            }

            @Override
            protected void doFailure(String result) {
                mPresenter.setShopCartCount("");
            }
        });
    }

    @Override
    public void setShopCartCount(int count) {
        // On the first call the badge is built on the cart button and shown; after that only its
        // text changes. A count of 3 shows "3", and 0 shows "0" because nothing hides the badge.
        if (shopCartBadgeView == null) {
            shopCartBadgeView = new BadgeView(this, ibShopCart);
            shopCartBadgeView.setBackgroundResource(R.drawable.bg_my_shop_badge);
            shopCartBadgeView.setTextSize(12);
            shopCartBadgeView.setTextColor(ContextCompat.getColor(this, R.color.shopYellow));
            shopCartBadgeView.show();
        }
        shopCartBadgeView.setText(String.valueOf(count));
    }

    /**
     * Both request overloads use this observer. Parsed results always go to
     * addCategoryCommodityList, never straight to setShopList.
     */
    private BaseObserver<String> commodityObserver() {
        return new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response.isResult()) {
                    // The data field's string form is parsed again as a ShopBean list; when result
                    // is false, the same field is shown as the error text.
                    mPresenter.addCategoryCommodityList((List<ShopBean>) new Gson().fromJson(response.getData().toString(),
                            new TypeToken<List<ShopBean>>() {
                            }.getType()));
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Both spinners are stopped whichever gesture started the request.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        };
    }

    @Override
    public void getCategoryCommodity(String corpId, String commId, String commodityType, String key, int page, int size) {
        // Keyword variant; every argument goes to the server unchanged.
        addRequest(ServiceApi.getCategoryCommodity(corpId, commId, commodityType, key, page, size), commodityObserver());
    }

    @Override
    public void getCategoryCommodity(String corpId, String commId, String commodityType, String newShopFlag, String evalFlag,
                                     String salesFlag, String amountFlag, int page, int size) {
        // Sort-flag variant; the new-shop, evaluation, sales and price flags are passed as the
        // strings given.
        addRequest(ServiceApi.getCategoryCommodity(corpId, commId, commodityType, newShopFlag, evalFlag, salesFlag, amountFlag,
                page, size), commodityObserver());
    }

    @Override
    public void addListViewFooter() {
        // Added with no data object and not selectable, which the position check in the item click
        // relies on.
        lvShop.addFooterView(footerView, null, false);
    }

    @Override
    public boolean removeListViewFooter() {
        // Returns true only if the footer was present and removed, as ListView.removeFooterView
        // reports.
        return lvShop.removeFooterView(footerView);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        refresh.setLoadMore(enable);
    }

    @Override
    public void setShopList(List<ShopBean> list) {
        adapter.setShops(list);
    }

    @Override
    public void addShopList(List<ShopBean> list) {
        adapter.addShops(list);
    }

    @Override
    public void toShopCart() {
        startActivity(new Intent(this, ShopCartActivity.class));
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void toShopSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void toShopDetail(ShopBean shop) {
        Intent intent = new Intent(this, MyWebViewActivity.class);
        // Only the goods id is passed, as "GoodsID", and no full page URL.
        intent.putExtra("GoodsID", shop.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void setTvCompreTextColor(int color) {
        tvCompre.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvCompreImage(int resId) {
        ivCompre.setImageResource(resId);
    }

    @Override
    public void showComprePopupWindow() {
        // The popup drops below the whole sort bar llSort, not below the tapped combined-sort
        // button.
        comprePopupWindow.showAsDropDown(llSort);
    }

    @Override
    public void dismissPopupWindow() {
        // The check makes a call while hidden do nothing, so onDismiss does not run again.
        if (comprePopupWindow.isShowing()) {
            comprePopupWindow.dismiss();
        }
    }

    /**
     * popImage and popText look up views inside popView; each cast assumes the id names a view of
     * that type.
     */
    private ImageView popImage(int id) {
        return (ImageView) popView.findViewById(id);
    }

    private TextView popText(int id) {
        return (TextView) popView.findViewById(id);
    }

    @Override
    public void setIvDistanceImage(int resId) {
        popImage(R.id.iv_distance).setImageResource(resId);
    }

    @Override
    public void setTvDistanceTextColor(int color) {
        popText(R.id.tv_distance).setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvDistanceTrueVisible(int visible) {
        // The check-mark views for each option are toggled only by visibility.
        popView.findViewById(R.id.iv_distance_true).setVisibility(visible);
    }

    @Override
    public void setIvNewShopImage(int resId) {
        popImage(R.id.iv_new_shop).setImageResource(resId);
    }

    @Override
    public void setTvNewShopTextColor(int color) {
        popText(R.id.tv_new_shop).setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvNewShopTrueVisible(int visible) {
        popView.findViewById(R.id.iv_new_shop_true).setVisibility(visible);
    }

    @Override
    public void setIvEvalImage(int resId) {
        popImage(R.id.iv_eval).setImageResource(resId);
    }

    @Override
    public void setTvEvalTextColor(int color) {
        popText(R.id.tv_eval).setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvEvalTrueVisible(int visible) {
        popView.findViewById(R.id.iv_eval_true).setVisibility(visible);
    }

    /**
     * The sales and price setters act on the sort bar itself, not on the popup.
     */
    @Override
    public void setTvSalesTextColor(int color) {
        tvSales.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvSalesImage(int resId) {
        ivSales.setImageResource(resId);
    }

    @Override
    public void setTvAmountTextColor(int color) {
        tvAmount.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setIvAmountImage(int resId) {
        ivAmount.setImageResource(resId);
    }
}
