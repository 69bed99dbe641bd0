/*
 * Backs the online report entry screen: init shows the current community's phone number when a
 * community exists, and the other three methods just forward navigation to the view.
 */
package tw.solvetro.android.ui.OnlineReport.Presenter.Impl;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.ui.OnlineReport.Presenter.OnlineReportPresenter;
import tw.solvetro.android.ui.OnlineReport.View.OnlineReportView;

public class OnlineReportPresenterImpl implements OnlineReportPresenter {

    private OnlineReportView mView;
    private CommunityModel communityModel;

    public OnlineReportPresenterImpl(OnlineReportView mView) {
        this.mView = mView;
        this.communityModel = new CommunityModelImpl();
    }

    @Override
    public void init() {
        CommunityBean community = communityModel.getCommunity();
        if(community!=null){
            mView.setCommunityTel(community.getTel());
        }
    }

    @Override
    public void toPublicReport() {
        mView.toPublicReport();
    }

    @Override
    public void toIndoorReport() {
        mView.toIndoorReport();
    }

    @Override
    public void toReportHistory() {
        mView.toReportHistory();
    }
}
