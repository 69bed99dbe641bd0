/*
 * Shows one store's home page with three tabs: a product list, contact details and evaluations.
 * The activity acts as a passive view: it forwards taps to a StoreHomePresenter, runs the HTTP
 * requests the StoreHomeView methods ask for, and hands each response back through setStoreInfo,
 * setStoreEval or setShopInfo. The remaining StoreHomeView setters recolour the tabs, toggle the
 * three panels and fill in the store's name, phones, address, logo and score. The three Cancelable
 * fields let onDestroy stop requests that are still pending.
 */
package tw.solvetro.android.ui.Shop;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.adapter.ShopGridAdapter;
import app.jsapi.ApiUrls;
import app.ui.ResultCallback;

import mj.cust.android.R;

import org.xutils.common.Callback.Cancelable;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopBean;
import tw.solvetro.android.bean.ShopHomeContaceBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.StoreHomePresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.StoreHomePresenter;
import tw.solvetro.android.ui.Shop.View.StoreHomeView;
import tw.solvetro.android.ui.Web.MyWebViewActivity;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.CircularImage;

@ContentView(R.layout.layout_store_home)
public class StoreHomeActivity extends AppCompatActivity implements ShopGridAdapter.ShopGridItemListener,StoreHomeView{
    @ViewInject(R.id.rv_goods)
    private RecyclerView rvGoods;
    @ViewInject(R.id.tv_all)
    private AppCompatTextView tvAll;
    @ViewInject(R.id.line_all)
    private View lineAll;
    @ViewInject(R.id.tv_contact)
    private AppCompatTextView tvContact;
    @ViewInject(R.id.line_contact)
    private View lineContact;
    @ViewInject(R.id.tv_evaluation)
    private AppCompatTextView tvEvaluation;
    @ViewInject(R.id.line_evaluation)
    private View lineEvaluation;
    @ViewInject(R.id.rl_all)
    private RelativeLayout rlAll;
    @ViewInject(R.id.rl_contact)
    private RelativeLayout rlContace;
    @ViewInject(R.id.rl_evaluation)
    private RelativeLayout rlEvaluation;
    @ViewInject(R.id.ll_contact)
    private LinearLayoutCompat llContact;
    @ViewInject(R.id.lv_evaluation)
    private ListView lvEvaluation;
    @ViewInject(R.id.iv_head)
    private CircularImage ivHead;

    @ViewInject(R.id.tv_store_name)
    private AppCompatTextView tvStoreName;
    @ViewInject(R.id.tv_work_phone)
    private AppCompatTextView tvWorkPhone;
    @ViewInject(R.id.tv_mobile_phone)
    private AppCompatTextView tvMobilePhone;
    @ViewInject(R.id.tv_wchat)
    private AppCompatTextView tvWChat;
    @ViewInject(R.id.tv_address)
    private AppCompatTextView tvAddress;
    @ViewInject(R.id.tv_store_eval)
    private AppCompatTextView tvStoreEval;

    /**
     * This field is assigned only in initRvShop, and setShopInfoList dereferences it, so
     * initRvShop has to run before any product list arrives.
     */
    private ShopGridAdapter mShopRecyclerAdapter;
    /**
     * Handle for the product-list request only.
     */
    private Cancelable cancelable;
    private Cancelable storeInfoCancelable;
    private Cancelable storeEvalCancelable;
    /**
     * Set in init from onCreate; the click handler and every response callback call into it.
     */
    private StoreHomePresenter mPresenter;
	@Override
	protected void onCreate(@NonNull Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on entry, and pans the window instead of resizing it when
		// the keyboard does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Injection has to come before init(): the presenter is handed this activity as its view,
		// and the view fields stay null until they are injected.
		x.view().inject(this);
		init();
	}

    private void init(){
        mPresenter = new StoreHomePresenterImpl(this);
        // The presenter reads the launching Intent before initUiData asks it to populate the
        // screen.
        mPresenter.init(getIntent());
        mPresenter.initUiData();
    }

    /**
     * xUtils binds clicks on these six ids to this method, so an id added to the switch must also
     * be listed here or its clicks never arrive.
     */
    @Event({R.id.iv_back,R.id.rl_all,R.id.rl_contact,R.id.rl_evaluation,R.id.iv_company_call,R.id.iv_mobile_call})
    private void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_all:
                // Tab taps only report the chosen view type to the presenter; nothing is toggled
                // here.
                mPresenter.switchView(StoreHomePresenterImpl.StoreHomeViewType.VIEW_ALL);
                break;
            case R.id.rl_contact:
                mPresenter.switchView(StoreHomePresenterImpl.StoreHomeViewType.VIEW_CONTACT);
                break;
            case R.id.rl_evaluation:
                mPresenter.switchView(StoreHomePresenterImpl.StoreHomeViewType.VIEW_EVALUATION);
                break;
            case R.id.iv_company_call:
                mPresenter.callCompany();
                break;
            case R.id.iv_mobile_call:
                mPresenter.callMobile();
                break;
        }
    }

    /**
     * Takes a color resource id, not an ARGB value, and resolves it through ContextCompat, so a
     * raw color int would fail the resource lookup; the five setters below work the same way.
     */
    @Override
    public void setTvAllTextColor(int color) {
        tvAll.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void setLineAllBackground(int color) {
        lineAll.setBackgroundColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void setTvContactTextColor(int color) {
        tvContact.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void setLineContactBackground(int color) {
        lineContact.setBackgroundColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void setTvEvaluationTextColor(int color) {
        tvEvaluation.setTextColor(ContextCompat.getColor(this,color));
    }

    @Override
    public void setLineEvaluationBackground(int color) {
        lineEvaluation.setBackgroundColor(ContextCompat.getColor(this,color));
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, as do the two panel setters below.
     */
    @Override
    public void setRvAllVisible(int visibility) {
        rvGoods.setVisibility(visibility);
    }

    @Override
    public void setLlContactVisible(int visibility) {
        llContact.setVisibility(visibility);
    }

    @Override
    public void setLvEvaluationVisible(int visibility) {
        lvEvaluation.setVisibility(visibility);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.ToastShow(this,msg);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * One shared callback instance serves every store-info request. On success the body is parsed
     * as a JSON array of ShopHomeContaceBean, and a body that is not such an array makes Gson
     * throw inside the callback.
     */
    ResultCallback<String> getStoreInfoCommback=new ResultCallback<String>(){
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            mPresenter.setStoreInfo(new Gson().fromJson(result,new TypeToken<List<ShopHomeContaceBean>>(){}.getType()));
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            // The presenter receives null on failure, so its setStoreInfo must accept a missing
            // list.
            mPresenter.setStoreInfo(null);
            showMsg(msg);
        }
    };

    @Override
    public void getStoreInfo(String storeId) {
        // Each request type keeps its own handle; a repeat call of the same type replaces it.
        storeInfoCancelable=x.http().get(ApiUrls.getInstance().getStoreInfoUrl(storeId),getStoreInfoCommback);
    }

    ResultCallback<String> getStoreEvalInfoCommback=new ResultCallback<String>(){
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // The evaluation body is passed through as the raw string, without parsing.
            mPresenter.setStoreEval(result);
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            // Failure is signalled with an empty string rather than null.
            mPresenter.setStoreEval("");
            showMsg(msg);

        }
    };

    @Override
    public void getStoreEvaluationInfo(String storeId,int page,int pagesize) {
        storeEvalCancelable=x.http().get(ApiUrls.getInstance().getStoreEvaluationUrl(storeId,page,pagesize),getStoreEvalInfoCommback);
    }

    ResultCallback<String> getStoreShopInfoCommback=new ResultCallback<String>(){
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            // Parsed as a JSON array of ShopBean before it reaches the presenter.
            mPresenter.setShopInfo(new Gson().fromJson(result,new TypeToken<List<ShopBean>>(){}.getType()));
        }

        @Override
        protected void doFailure(String msg) {
            super.doFailure(msg);
            // Unlike the other two callbacks, a failure here only shows the message; the presenter
            // is not told, and the adapter keeps whatever list it last had.
            showMsg(msg);
        }
    };

    @Override
    public void getStoreShopInfo(String storeId,int page,int pagesize) {
        // page and pagesize go straight into the URL, with no bounds check here.
        cancelable=x.http().get(ApiUrls.getInstance().getStoreShopUrl(storeId,page,pagesize),getStoreShopInfoCommback);
    }

    @Override
    public void initRvShop() {
        // A vertical LinearLayoutManager lays the products out one per row in a single column.
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that its own size does not change with the adapter contents, so item
        // changes need no relayout of the list itself.
        rvGoods.setHasFixedSize(true);
        rvGoods.setItemAnimator(new DefaultItemAnimator());
        // The activity is both the context and the item listener, so taps come back through
        // onShopClick.
        mShopRecyclerAdapter = new ShopGridAdapter(this, this);
        rvGoods.setAdapter(mShopRecyclerAdapter);
    }

    @Override
    public void setShopInfoList(List<ShopBean> shopList) {
        mShopRecyclerAdapter.setList(shopList);
    }

    @Override
    public void onShopClick(ShopBean shop) {
        // The tap is routed to the presenter rather than opening the detail page directly.
        mPresenter.toShopDetail(shop);
    }

    @Override
    public void toShopDetail(ShopBean shop) {
        Intent intent=new Intent();
        // SINGLE_TOP reuses MyWebViewActivity if it is already on top of the stack and hands the
        // intent to it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MyWebViewActivity.class);
        // The detail page is keyed by the product's resources ID under the GoodsID extra.
        intent.putExtra("GoodsID", shop.getResourcesID());
        startActivity(intent);
    }

    @Override
    public void setStoreLogo(String logoUrl) {
        // Picasso loads the image asynchronously and scales it to 400x300 pixels before setting it
        // on ivHead.
        Picasso.with(this).load(logoUrl).resize(400,300).into(ivHead);
    }

    @Override
    public void setStoreName(String name) {
        tvStoreName.setText(name);
    }

    @Override
    public void setStoreWorkPhone(String phone) {
        tvWorkPhone.setText(phone);
    }

    @Override
    public void setStoreMobile(String phone) {
        tvMobilePhone.setText(phone);
    }

    @Override
    public void setStoreWChat(String wchat) {
        tvWChat.setText(wchat);
    }

    @Override
    public void setStoreAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void callPhone(final String mobile) {

        // The dialog asks before dialling, and shows the number itself as the message.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("拨打物管服务热线?");
        builder.setMessage(mobile);
        // The button in the positive position carries the cancel label and only dismisses;
        // dialling sits on the negative-position button, which is labelled confirm.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials at once and needs CALL_PHONE; the tel: URI carries the number
                // as given.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                // The permission is checked only when confirm is pressed, and no runtime request
                // is made; if it is missing, a toast is shown and nothing is dialled.
                if (ActivityCompat.checkSelfPermission(StoreHomeActivity.this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showMsg("未授予拨打电话的权限");
                }else{
                    startActivity(intent);
                }
            }
        });
        // Back presses and outside taps cannot close the dialog, so one of the two buttons has to
        // be chosen.
        builder.setCancelable(false);
        builder.create().show();

    }

    @Override
    public void setStoreEval(double score) {
        // Rounds to one decimal: a score of 4.26 shows as 综合评价：4.3.
        tvStoreEval.setText(String.format("综合评价：%.1f",score));
    }

    @Override
    protected void onDestroy() {
        // Cancels each request that still holds a handle, so none is left running for a destroyed
        // activity; the null checks cover requests that were never started.
        if (storeInfoCancelable != null) {
            storeInfoCancelable.cancel();
        }
        if (storeEvalCancelable != null) {
            storeEvalCancelable.cancel();
        }
        if (cancelable != null) {
            cancelable.cancel();
        }
        super.onDestroy();
    }
}
