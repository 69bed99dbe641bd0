/*
 * Checks the extras of the Intent that opened the protocol screen, then tells the view what to
 * show or to close.
 */
package tw.solvetro.android.ui.protocol;

import android.content.Intent;

import tw.solvetro.android.utils.BaseUtils;

public class ProtocolPresenterImpl implements ProtocolPresenter{

    private ProtocolView mView;

    ProtocolPresenterImpl(ProtocolView view){
        this.mView = view;
    }

    @Override
    public void init(Intent intent) {
        // Runs first so the back button works on both paths.
        mView.initListener();

        String sType = intent.getStringExtra(ProtocolActivity.STATEMENT_NAME);
        String title = intent.getStringExtra(ProtocolActivity.STATEMENT_TITLE);
        // isEmpty treats null, blank and the text "null" as missing; the title is passed on
        // unchecked.
        if (!BaseUtils.isEmpty(sType))
        {
            mView.setTvProtocolText(sType);
            mView.setTvProtocolTitleText(title);
        }else{
            mView.showMsg("参数有误");
            mView.exit();
        }
    }
}
