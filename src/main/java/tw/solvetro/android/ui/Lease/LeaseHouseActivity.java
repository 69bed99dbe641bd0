/*
 * Hosts LeaseFragment in the fragment container of a data-binding layout.
 */
package tw.solvetro.android.ui.Lease;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import app.databinding.LeaseHouseActivityBinding;

import mj.cust.android.R;

import tw.solvetro.android.ui.Index.Fragment.LeaseFragment;
import tw.solvetro.android.view.BaseActivity;

/**
 * 房屋租售：首页入口打开的页面，内容是 LeaseFragment
 */
public class LeaseHouseActivity extends BaseActivity {

    private LeaseHouseActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lease_house);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container_fragment, new LeaseFragment())
                    .commit();
        }
    }
}
