/*
 * Lists the user's shop addresses and lets each one be added, edited, deleted, made default or
 * picked as a result for the caller. Item callbacks from ShopAddressAdapter and title-bar clicks
 * go to ShopAddressPresenterImpl, which calls back into the view methods here to start requests,
 * show dialogs or open ShopAddressAddActivity. Each request shows a loading dialog, and its
 * callback removes it in doFinish. Loaded lists pass through the presenter back to setShopAddress.
 * onResume asks the presenter to reload, so changes made on the add screen appear when the user
 * returns.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.view.View;
import android.widget.RelativeLayout;

import app.adapter.ShopAddressAdapter;
import app.jsapi.ApiUrls;
import app.ui.ResultCallback;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.ui.Shop.Presenter.Impl.ShopAddressPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopAddressPresenter;
import tw.solvetro.android.ui.Shop.View.ShopAddressView;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.BaseActivity;

@ContentView(R.layout.layout_shop_address_manager)
public class ShopAddressManager extends BaseActivity implements
        ShopAddressAdapter.ShopAddressItemListener, ShopAddressView {

    private TitleBarPresenter mTitlePresenter;
    private ShopAddressPresenter mPresenter;

    @ViewInject(R.id.lv_addres)
    private ListView lvAddress;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout rlNoContent;
    private ShopAddressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mTitlePresenter = new TitleBarPresenterImpl(this);
        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.shop_address_manager));
        // The title bar's retry slot is reused as an add button that shows "＋"; its view id,
        // tv_retry, is handled in click.
        mTitlePresenter.showReTry(true, "＋", R.color.white);
        mPresenter = new ShopAddressPresenterImpl(this);
        mPresenter.init();

    }
    /*************************************************命令部分********************************************/

    ResultCallback<String> getShopAddressCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            List<ShopAddressBean> list = new Gson().fromJson(result, new TypeToken<List<ShopAddressBean>>() {
            }.getType());
            mPresenter.setShopAddress(list);
        }

        @Override
        protected void doFailure(String message) {
            super.doFailure(message);
            mPresenter.setShopAddress(null);
            ToastUtils.ToastShow(ShopAddressManager.this, message);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };

    /**
     * Deleting does not change the list locally. Success asks the presenter to reload the whole
     * list from the server, and failure only shows the message.
     */
    ResultCallback<String> delShopAddressCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            mPresenter.initUiData();
        }

        @Override
        protected void doFailure(String message) {
            super.doFailure(message);
            ToastUtils.ToastShow(ShopAddressManager.this, message);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };

    /**
     * Works like the delete callback: success reloads the list, so the new default mark comes from
     * the server.
     */
    ResultCallback<String> setDefaultShopAddressCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            mPresenter.initUiData();
        }

        @Override
        protected void doFailure(String message) {
            super.doFailure(message);
            ToastUtils.ToastShow(ShopAddressManager.this, message);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };

    @Event({R.id.iv_back,R.id.tv_retry})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                mPresenter.toAddAddress();
                break;
        }
    }

    @Override
    public void initLvAddressManager() {
        // Must run before setShopAddress, which calls adapter.setData without checking whether
        // adapter is null.
        adapter = new ShopAddressAdapter(this);
        adapter.setItemListener(this);
        lvAddress.setAdapter(adapter);
    }

    @Override
    public void toAddAddress(ShopAddressBean bean) {
        // A null bean opens the screen for a new address; a non-null bean is passed under the key
        // ShopAddressBean for editing. SINGLE_TOP stops a second copy from starting if
        // ShopAddressAddActivity is already on top.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopAddressAddActivity.class);
        if (bean != null) {
            intent.putExtra("ShopAddressBean", bean);
        }
        startActivity(intent);
    }

    @Override
    public void getShopAddress(String uid) {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
        cancelable = x.http().get(ApiUrls.getInstance().getShopAddressUrl(uid),
                getShopAddressCommback);
    }

    /**
     * Null and an empty list both show the no-content layout. The list, even when null, is still
     * handed to the adapter.
     */
    @Override
    public void setShopAddress(List<ShopAddressBean> list) {
        //存在数据则隐藏无内容显示
        if (list == null || list.size() == 0) {
            rlNoContent.setVisibility(View.VISIBLE);
        } else {
            rlNoContent.setVisibility(View.GONE);
        }
        adapter.setData(list);
    }

    @Override
    public void confirmDelShopAddress(final ShopAddressBean shopAddressBean) {
        // The 确定 button, which starts the delete through the presenter, is set as the negative
        // button, and 取消 is set as the positive one; both buttons close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除?");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.confirmDelShopAddress(shopAddressBean);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void delShopAddress(String ID) {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
        cancelable = x.http().post(ApiUrls.getInstance().delShopAddressUrl(ID),
                delShopAddressCommback);
    }

    @Override
    public void setDefaultShopAddress(String ID) {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
        cancelable = x.http().post(ApiUrls.getInstance().setDefaultShopAddressUrl(ID),
                setDefaultShopAddressCommback);
    }

    @Override
    public void setReturnResult(ShopAddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("ShopAddressBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onEditClick(View v, ShopAddressBean bean) {
        mPresenter.toEditAddress(bean);
    }

    @Override
    public void onDelClick(View v, ShopAddressBean bean) {
        mPresenter.delShopAddress(bean);
    }

    @Override
    public void onItemClick(View v, ShopAddressBean bean) {
        mPresenter.onItemClick(bean);
    }

    @Override
    public void onSetDefaultClick(View v, ShopAddressBean bean) {
        mPresenter.setDefaultShopAddress(bean);
    }

    @Override
    protected void onResume() {
        // Also runs on first start, right after onCreate. The list is therefore loaded each time
        // the screen becomes visible, including on return from ShopAddressAddActivity.
        super.onResume();
        mPresenter.initUiData();
    }
}
