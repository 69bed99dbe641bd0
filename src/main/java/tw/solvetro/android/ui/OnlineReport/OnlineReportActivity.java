/*
 * Runs the online report entry screen. A presenter receives clicks and calls back the navigation
 * methods here. The public and indoor buttons both open IndoorReportActivity and differ only in
 * the boolean extra "isPublic". The title bar's retry slot is used as the link to the report
 * history.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import titlebar.TitleBarPresenter;

import titlebarimpl.TitleBarPresenterImpl;

import mj.cust.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.ui.OnlineReport.Presenter.Impl.OnlineReportPresenterImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.OnlineReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.OnlineReportView;
import tw.solvetro.android.view.BaseActivity;

@ContentView(R.layout.layout_online_report)
public class OnlineReportActivity extends BaseActivity implements OnlineReportView {
    @ViewInject(R.id.tv_tips)
    private AppCompatTextView tvTips;

    private OnlineReportPresenter mPresenter;
    private TitleBarPresenter mTitlePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    /**
     * The presenter is initialized before the title bar exists. So any setCommunityTel callback
     * during init works because it touches only tvTips, not the title.
     */
    private void init() {
        //设置Presenter
        mPresenter = new OnlineReportPresenterImpl(this);
        mPresenter.init();
        //设置标题
        mTitlePresenter = new TitleBarPresenterImpl(this);

        mTitlePresenter.setTitleType(1);
        mTitlePresenter.setBackVisible(true);
        mTitlePresenter.showTitle(true, getString(R.string.index_online_report));
        // This repurposes the retry slot as a history link, so clicks on tv_retry reach the
        // history case in click.
        mTitlePresenter.showReTry(true, getString(R.string.online_report_history), R.color.white);


    }

    @Event({R.id.iv_back, R.id.tv_retry, R.id.ll_public_report, R.id.ll_indoor_report})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                mPresenter.toReportHistory();
                break;
            case R.id.ll_public_report:
                mPresenter.toPublicReport();
                break;
            case R.id.ll_indoor_report:
                mPresenter.toIndoorReport();
                break;
            default:
                break;
        }
    }

    @Override
    public void toPublicReport() {
        // IndoorReportActivity reads "isPublic" to choose the public form. SINGLE_TOP reuses an
        // instance already at the top.
        Intent toPublic = new Intent();
        toPublic.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toPublic.putExtra("isPublic", true);
        toPublic.setClass(this, IndoorReportActivity.class);
        startActivity(toPublic);

    }

    @Override
    public void toIndoorReport() {
        Intent toIndoor = new Intent();
        toIndoor.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toIndoor.putExtra("isPublic", false);
        toIndoor.setClass(this, IndoorReportActivity.class);
        startActivity(toIndoor);
    }

    @Override
    public void toReportHistory() {
        Intent toRepoHistory = new Intent();
        toRepoHistory.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        toRepoHistory.setClass(this, ReportHistoryActivity.class);
        startActivity(toRepoHistory);
    }

    @Override
    public void setCommunityTel(String phone) {
        // The phone is substituted into the tips format string. With a null phone, String.format
        // inserts the text "null".
        tvTips.setText(String.format(getString(R.string.online_report_tips), phone));
    }
}
