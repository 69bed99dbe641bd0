/*
 * Screen for entering a shop address (name, phone, address) that passes input to
 * ShopAddressAddPresenterImpl and runs the network calls the presenter asks for. init builds the
 * title bar and the presenter, then gives the presenter the launching intent; the presenter can
 * fill the fields back through setEtName, setEtPhone and setEtAddress. Tapping save sends the
 * trimmed field text to the presenter. saveShopAddress and updateShopAddress post to the server
 * with one shared callback, and that callback's success path returns control to the presenter
 * through saveSuccess.
 */
package tw.solvetro.android.ui.Shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import app.jsapi.ApiUrls;
import app.ui.ResultCallback;
import titlebar.TitleBarPresenter;
import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.ui.Shop.Presenter.Impl.ShopAddressAddPresenterImpl;
import tw.solvetro.android.ui.Shop.Presenter.ShopAddressAddPresenter;
import tw.solvetro.android.ui.Shop.View.ShopAddressAddView;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ToastUtils;
import tw.solvetro.android.view.BaseActivity;

@ContentView(R.layout.layout_shop_address_add)
public class ShopAddressAddActivity extends BaseActivity implements ShopAddressAddView {

    private TitleBarPresenter mTitlePresenter;
    private ShopAddressAddPresenter mPresenter;

    @ViewInject(R.id.et_name)
    private AppCompatEditText etName;
    @ViewInject(R.id.et_phone)
    private AppCompatEditText etPhone;
    @ViewInject(R.id.et_address)
    private AppCompatEditText etAddress;


    /*************************************************命令部分********************************************/
    ResultCallback<String> saveShopAddressCommback = new ResultCallback<String>() {
        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            mPresenter.saveSuccess();
        }

        @Override
        protected void doFailure(String message) {
            super.doFailure(message);
            showMsg(message);
        }

        @Override
        protected void doFinish() {
            super.doFinish();
            ProgressDialogUtils.getInstance(null).destory();
        }
    };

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
        mPresenter = new ShopAddressAddPresenterImpl(this);
        // The presenter gets the whole launching intent, including the ShopAddressBean extra that
        // ShopAddressManager.toAddAddress adds when an existing address is edited.
        mPresenter.init(getIntent());
    }

    @Event({R.id.iv_back, R.id.btn_save})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Each field is trimmed before it reaches the presenter, so "  Tom " arrives as
                // "Tom" and a field of only spaces arrives as an empty string.
                mPresenter.save(
                        etName.getText().toString().trim(),
                        etPhone.getText().toString().trim(),
                        etAddress.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setEtName(String name) {
        etName.setText(name);
    }

    @Override
    public void setEtPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public void setEtAddress(String address) {
        etAddress.setText(address);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.ToastShow(this, msg);
    }

    @Override
    public void saveShopAddress(String name, String phone, String address, String remark) {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
        cancelable = x.http().post(ApiUrls.getInstance().saveShopAddressUrl(name, phone, address, remark), saveShopAddressCommback);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void updateShopAddress(String ID, String name, String phone, String address) {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
        cancelable = x.http().post(ApiUrls.getInstance().updateShopAddressUrl(ID, name, phone, address), saveShopAddressCommback);
    }
}
