/*
 * Hosts the main screen: a four-page pager whose pages change only through the bottom tab
 * containers, plus an update check. onCreate hands setup to a presenter, and the view methods
 * below are the callbacks it works through. A tab click passes the clicked container's id to the
 * presenter's switchView. The icon setters and setCurrentItem are the view half of that switch and
 * keep no state of their own. The shop fragment is kept in a field so its data can be loaded on
 * request.
 */
package tw.solvetro.android.ui.Index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentPageAdapter;
import mj.cust.android.R;
import tw.solvetro.android.ui.Index.Fragment.IndexFragment;
import tw.solvetro.android.ui.Index.Fragment.LeaseFragment;
import tw.solvetro.android.ui.Index.Fragment.MyFragment;
import tw.solvetro.android.ui.Index.Fragment.ShopFragment;
import tw.solvetro.android.ui.Index.Presenter.Impl.MainPresenterImpl;
import tw.solvetro.android.ui.Index.Presenter.MainPresenter;
import tw.solvetro.android.ui.Index.View.MainView;
import tw.solvetro.android.utils.UpdateManger;
import tw.solvetro.android.view.BaseActivity;
import tw.solvetro.android.view.MyViewPager;

/**
 * 主页：底部四个标签（首页、租售、商城、我的）切换页面，启动时检查更新
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements MainView, View.OnClickListener {

    @ViewInject(R.id.vp_main)
    private MyViewPager vpMain;
    @ViewInject(R.id.iv_index)
    private ImageView ivIndex;
    @ViewInject(R.id.iv_lease)
    private ImageView ivLease;
    @ViewInject(R.id.iv_shop)
    private ImageView ivShop;
    @ViewInject(R.id.iv_my)
    private ImageView ivMy;

    private MainPresenter mPresenter;
    /**
     * Null until initViewPage runs, and initShopUiData dereferences it, so that call must come
     * after page setup.
     */
    private ShopFragment shopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MainPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    public void initViewPage() {
        shopFragment = new ShopFragment();
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes the page indices: 0 index, 1 lease, 2 shop, 3 my. The index given to
        // setCurrentItem refers to these positions.
        fragments.add(new IndexFragment());
        fragments.add(new LeaseFragment());
        fragments.add(shopFragment);
        fragments.add(new MyFragment());
        new FragmentPageAdapter(getSupportFragmentManager(), vpMain, fragments);
        // 只能点标签切换；四页都留着
        vpMain.setPagingEnabled(false);
        // A limit of 4 covers the 3 pages beside whichever one is current, so switching tabs keeps
        // every page alive instead of recreating it.
        vpMain.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initOnClick() {
        findViewById(R.id.ll_index).setOnClickListener(this);
        findViewById(R.id.ll_lease).setOnClickListener(this);
        findViewById(R.id.ll_shop).setOnClickListener(this);
        findViewById(R.id.ll_my).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four tab containers wired in initOnClick get this listener, so the id is always
        // one of ll_index, ll_lease, ll_shop or ll_my.
        mPresenter.switchView(v.getId());
    }

    @Override
    public void checkUpdate() {
        new UpdateManger(this).checkUpdateInfo();
    }

    @Override
    public void setIvIndexImageResource(int resId) {
        ivIndex.setImageResource(resId);
    }

    @Override
    public void setIvLeaseImageResource(int resId) {
        ivLease.setImageResource(resId);
    }

    @Override
    public void setIvShopImageResource(int resId) {
        ivShop.setImageResource(resId);
    }

    @Override
    public void setIvMyImageResource(int resId) {
        ivMy.setImageResource(resId);
    }

    @Override
    public void setCurrentItem(int index) {
        // Passing false jumps straight to the page with no scroll animation.
        vpMain.setCurrentItem(index, false);
    }

    @Override
    public void initShopUiData() {
        shopFragment.initUiData();
    }

    /**
     * 首页商城广告等处切到商城页
     */
    public void switchView(int id) {
        // Takes the same presenter path as a tab tap, so passing a tab container id switches the
        // page and the icons together.
        mPresenter.switchView(id);
    }
}
