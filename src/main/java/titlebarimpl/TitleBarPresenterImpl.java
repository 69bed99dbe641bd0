/*
 * Forwards title-bar commands to a TitleView. Each boolean becomes View.VISIBLE or View.GONE, so
 * hidden parts take no layout space.
 */
package titlebarimpl;

import android.view.View;

import mj.cust.android.R;
import titlebar.TitleBarPresenter;
import tw.solvetro.android.ui.view.TitleView;

public class TitleBarPresenterImpl implements TitleBarPresenter {

    private final TitleView mView;

    public TitleBarPresenterImpl(TitleView view) {
        mView = view;
    }

    private static int visibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    @Override
    public void setTitleType(int type) {
        // Only type 1 changes anything. Other values leave the current back icon and title colour
        // as they are.
        if (type == 1) {
            mView.setIvBackImage(R.mipmap.title_back_white);
            mView.setTitleTextColor(R.color.white);
        }
    }

    @Override
    public void setBackVisible(boolean visible) {
        mView.showIvBack(visibility(visible));
    }

    @Override
    public void showTitle(boolean visible, String title) {
        mView.showTitle(visibility(visible), title);
    }

    @Override
    public void showReTry(boolean visible, String text, int textColor) {
        mView.showReTry(visibility(visible));
        // Text and colour are set even when visible is false, so they are already in place when it
        // is shown.
        mView.setReTryText(text);
        mView.setReTryTextColor(textColor);
    }

    @Override
    public void setRightVisible(boolean visible) {
        mView.showReTry(visibility(visible));
    }
}
