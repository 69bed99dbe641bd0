/*
 * Form for publishing a house listing for rent or sale. onCreate creates a
 * LeaseHousePublishPresenter, and the Event handler sends each clickable field to a presenter
 * method. The LeaseHousePublishView methods here restyle the rent and buy tabs, open the city
 * picker and history, show pickers and write chosen values. Orientation and decoration level are
 * single-choice AlertDialogs over a ListView that pass the tapped string to the presenter.
 * Furnishing toggles flags in the static list and sends the whole list only when the confirm text
 * is tapped. All three dialogs share the dialog field, which the result setters dismiss. The city
 * result comes back through onActivityResult, which forwards it to the presenter.
 */
package tw.solvetro.android.ui.Lease;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DeployAdapter;
import app.adapter.PublishAdapter;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.Deploy;
import tw.solvetro.android.ui.Lease.Presenter.Impl.LeaseHousePublishPresenterImpl;
import tw.solvetro.android.ui.Lease.Presenter.LeaseHousePublishPresenter;
import tw.solvetro.android.ui.Lease.View.LeaseHousePublishView;
import tw.solvetro.android.view.BaseActivity;

@ContentView(R.layout.activity_publish)
public class LeaseHousePublishActivity extends BaseActivity implements View.OnClickListener, LeaseHousePublishView {

    @ViewInject(R.id.tv_lease_rent)
    private AppCompatTextView tvLeaseRent;
    @ViewInject(R.id.tv_lease_buy)
    private AppCompatTextView tvLeaseBuy;
    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;
    @ViewInject(R.id.tv_aspects)
    private TextView tvAspects;
    @ViewInject(R.id.tv_fixture)
    private TextView tvFixture;
    @ViewInject(R.id.tv_installation)
    private TextView tvInstallation;

    @ViewInject(R.id.et_addr)
    private AppCompatEditText etAddr;
    @ViewInject(R.id.et_nickname)
    private AppCompatEditText etNickname;
    @ViewInject(R.id.et_mobile)
    private AppCompatEditText etMobile;

    @ViewInject(R.id.rb_man)
    private AppCompatRadioButton rbMan;
    @ViewInject(R.id.rb_woman)
    private AppCompatRadioButton rbWoMan;

    private LeaseHousePublishPresenter mPresenter;

    private String[] aspect;
    private String[] fixture;
    /**
     * Static, so it outlives this activity and is shared by every instance. initdata replaces it
     * with a fresh list each time. onItem, showDeploy and onClick all read it through this field.
     */
    public static List<Deploy> list;
    /**
     * Holds only the most recently created dialog. getTaspect, getFixture and getTvde dismiss this
     * one, so they assume a dialog has already been shown.
     */
    private Dialog dialog;
    private PublishAdapter mAdapter;
    private DeployAdapter deAdapter;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mPresenter = new LeaseHousePublishPresenterImpl(this);
        mPresenter.init();
    }

    /**
     * xUtils routes clicks on these ids here. The rent tab passes 0 to switchType and the buy tab
     * passes 1.
     */
    @Event({R.id.iv_back, R.id.tv_city, R.id.tv_history, R.id.tv_lease_rent, R.id.tv_lease_buy, R.id.tv_fixture, R.id.tv_aspects, R.id.tv_installation})
    private void Onclic(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_city:
                mPresenter.selectCity();
                break;
            case R.id.tv_history:
                mPresenter.getsendHistory();
                break;
            case R.id.tv_lease_rent:
                mPresenter.switchType(0);
                break;
            case R.id.tv_lease_buy:
                mPresenter.switchType(1);
                break;
            case R.id.tv_fixture:
                mPresenter.showDialogs();
                break;
            case R.id.tv_aspects:
                mPresenter.showDialog();
                break;
            case R.id.tv_installation:
                mPresenter.showDeploy();
                break;
        }
    }
    /*
* 初始化数据
*/

    @Override
    public void initdata() {
        // The dialog listeners index these arrays by ListView position, so this order is the
        // display order. For example, tapping position 3 of the decoration dialog sends "精装修".
        aspect = new String[]{"东", "西", "南", "北", "东南", "西南", "东北", "西北"};
        fixture = new String[]{"毛胚", "简单装修", "中等装修", "精装修", "豪华装修"};
        // Every furnishing starts with decide 0, meaning unselected; onItem flips each entry
        // between 0 and 1.
        list = new ArrayList<>();
        list.add(new Deploy(0, "床"));
        list.add(new Deploy(0, "衣柜"));
        list.add(new Deploy(0, "沙发"));
        list.add(new Deploy(0, "电视"));
        list.add(new Deploy(0, "冰箱"));
        list.add(new Deploy(0, "洗衣机"));
        list.add(new Deploy(0, "空调"));
        list.add(new Deploy(0, "热水器"));
        list.add(new Deploy(0, "宽带"));
        list.add(new Deploy(0, "暖气"));
        list.add(new Deploy(0, "可做饭"));
        list.add(new Deploy(0, "独立卫生间"));
        list.add(new Deploy(0, "阳台"));

    }

    /*
   *设置出租的文字颜色和背景
    */

    @Override
    public void setTvRentTextColor(int color) {
        // The argument is a color resource id, resolved through ContextCompat against the
        // application context.
        tvLeaseRent.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
    }

    @Override
    public void setTvRentBackground(int bgResId) {
        tvLeaseRent.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), bgResId));
    }

    /*
     *设置出售的文字颜色和背景
      */
    @Override
    public void setTvBuyTextColor(int textColorResId) {
        tvLeaseBuy.setTextColor(ContextCompat.getColor(getApplicationContext(), textColorResId));
    }

    @Override
    public void setTvBuyBackground(int bgResId) {
        tvLeaseBuy.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), bgResId));
    }

    @Override
    public void initTvrent() {
    }
    @Override
    public void initTvbuy() {
    }


    @Override
    public void selectCity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, SelectCityActivity.class);
        // Request code 1 is forwarded to the presenter, together with SelectCityActivity's result,
        // in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void setTvCity(String name) {
        tvCity.setText(name);
    }

    @Override
    public void showDialog() {
        // One PublishAdapter serves both single-choice dialogs. setItems switches its rows to
        // aspect here and to fixture in showDialogs, so whichever dialog opened last decides its
        // contents.
        if (mAdapter == null) {
            mAdapter = new PublishAdapter(this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated without a parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.aspect, null);
        ListView listView = (ListView) view.findViewById(R.id.my_listview);
        mAdapter.setItems(aspect);
        listView.setAdapter(mAdapter);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // The listener is attached after show but on the same UI thread, so it is in place before
        // any tap can arrive. Position i maps directly to aspect[i].
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPresenter.getaspect(aspect[i]);
            }
        });
    }

    @Override
    public void showDialogs() {
        if (mAdapter == null) {
            mAdapter = new PublishAdapter(this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.aspect, null);
        ListView listView = (ListView) view.findViewById(R.id.my_listview);
        mAdapter.setItems(fixture);
        listView.setAdapter(mAdapter);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends fixture[i], the decoration level at the tapped position.
                mPresenter.getfixture(fixture[i]);
            }
        });
    }

    @Override
    public void showDeploy() {
        if (deAdapter == null) {
            deAdapter = new DeployAdapter(this);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The furnishing dialog uses its own layout. Its tv_ensure confirm text is wired to this
        // activity's onClick rather than an inline listener.
        View view = LayoutInflater.from(this).inflate(R.layout.deploy, null);
        ListView listView = (ListView) view.findViewById(R.id.my_deploy);
        TextView textView = (TextView) view.findViewById(R.id.tv_ensure);
        textView.setOnClickListener(LeaseHousePublishActivity.this);
        // Row taps toggle a flag and do not close the dialog. Only the confirm text ends the
        // selection.
        listView.setOnItemClickListener(onItem);
        // The adapter gets the same static list that onItem mutates, so its rows show the current
        // flags.
        deAdapter.setItems(list);
        listView.setAdapter(deAdapter);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void getTaspect(String aspects) {
        // Closes whichever dialog is in the field before writing the chosen orientation into its
        // label.
        dialog.dismiss();
        tvAspects.setText(aspects);
    }

    @Override
    public void getFixture(String fixtur) {
        dialog.dismiss();
        tvFixture.setText(fixtur);
    }

    @Override
    public void getTvde(String tvlist) {
        dialog.dismiss();
        tvInstallation.setText(tvlist);
    }

    @Override
    public void getsendHistory() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LeaseHouseSendHistoryActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the presenter without filtering by request code or result
        // code.
        mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    /*
    *点击确认配置选择
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                // Passes the whole list, selected and unselected entries alike, with each decide
                // flag as it stands. The presenter then gets to read the choices.
                mPresenter.setTvde(list);
                break;
        }
    }

    AdapterView.OnItemClickListener onItem = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Any decide value other than 0 is reset to 0. For example, tapping "冰箱" at position 4
            // sets it to 1, and tapping it again sets it back to 0. The list is handed back to the
            // adapter after each change.
            if (list.get(position).getDecide() == 0) {
                list.get(position).setDecide(1);
                deAdapter.setItems(list);
            } else {
                list.get(position).setDecide(0);
                deAdapter.setItems(list);
            }
        }
    };
}
