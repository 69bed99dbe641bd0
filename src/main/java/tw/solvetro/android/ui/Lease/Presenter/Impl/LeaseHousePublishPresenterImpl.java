/*
 * Presents a lease house publish form and forwards most actions straight to the view. It keeps
 * leaseType in step with the rent or transfer toggle and passes a city returned from the picker to
 * the view. It also turns a list of Deploy options into one text of the selected contents.
 * leaseType stays null until switchType is first called, because the constructor only stores the
 * view.
 */
package tw.solvetro.android.ui.Lease.Presenter.Impl;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import mj.cust.android.R;

import tw.solvetro.android.bean.Deploy;
import tw.solvetro.android.ui.Lease.Presenter.LeaseHousePublishPresenter;
import tw.solvetro.android.ui.Lease.View.LeaseHousePublishView;
import tw.solvetro.android.utils.BaseUtils;

public class LeaseHousePublishPresenterImpl implements LeaseHousePublishPresenter {

    private LeaseHousePublishView mView;
    private String leaseType;

    public LeaseHousePublishPresenterImpl(LeaseHousePublishView mView) {
        this.mView = mView;
    }


    @Override
    public void init() {
        mView.initdata();
    }

    @Override
    public void switchType(int rent0_buy1) {
        // 0 marks the rent side and asks the view to reset its rent fields with initTvrent. Any
        // other value marks transfer and calls initTvbuy.
        if (rent0_buy1 == 0) {
            mView.setTvRentTextColor(R.color.white);
            mView.setTvRentBackground(R.drawable.btn_aika_left_select);
            mView.setTvBuyTextColor(R.color.black);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_unselect);
            leaseType = "租售";
            mView.initTvrent();
        } else {
            mView.setTvRentTextColor(R.color.black);
            mView.setTvRentBackground(R.drawable.btn_aika_left_unselect);
            mView.setTvBuyTextColor(R.color.white);
            mView.setTvBuyBackground(R.drawable.btn_aika_right_select);
            leaseType = "转让";
            mView.initTvbuy();
        }
    }

    @Override
    public void selectCity() {
        mView.selectCity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK and a non-empty "City" extra updates the view.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String city = data.getStringExtra("City");
                    if (!BaseUtils.isEmpty(city)) {
                        mView.setTvCity(city);
                    }
                }
                break;
        }
    }

    @Override
    public void showDialog() {
        mView.showDialog();
    }

    @Override
    public void showDialogs() {
        mView.showDialogs();
    }

    @Override
    public void getaspect(String items) {
        //方位
        mView.getTaspect(items);
    }

    @Override
    public void getfixture(String items) {
        //固定设施
        mView.getFixture(items);
    }

    @Override
    public void showDeploy() {
        mView.showDeploy();
    }

    @Override
    public void setTvde(List<Deploy> items) {
        // A null list is treated as empty, so the view receives an empty string.
        if (items == null) {
            items = new ArrayList<Deploy>();
        }
        StringBuffer buffer = new StringBuffer();

        // Only items whose decide value is 1 are joined, each followed by a comma. A(1), B(0),
        // C(1) gives "A,C," with the trailing comma kept.
        for (Deploy item : items) {
            if (item.getDecide() == 1) {
                buffer.append(item.getContent() + ",");
            }
        }
        mView.getTvde(buffer.toString());
    }

    @Override
    public void getsendHistory() {
        mView.getsendHistory();
    }
}
