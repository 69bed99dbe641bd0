/*
 * Screen contract driven by PayResultPresenterImpl: setters for the result text, colour, hint and
 * time, plus queryOrderStatus, which reports back through the presenter's listener.
 */
package tw.solvetro.android.ui.PayMent.View;

import tw.solvetro.android.ui.PayMent.Presenter.Impl.PayResultPresenterImpl;

public interface PayResultView {
    void setTvTelText(String tel);

    /**
     * Takes View visibility constants such as View.GONE.
     */
    void setTvHintVisible(int visible);

    void setTvHintText(String hint);

    void setPrdViewVisible(int visible);

    void setTvTipsText(int type);

    void setTvResultTextColor(boolean isSuccess);

    void setTvResultText(String text);

    void showResultTime(String time);

    void showResultView(int type);

    void exit(int type);

    void queryOrderStatus(String out_trade_no, PayResultPresenterImpl.OnQueryOrderStatusListener onQueryOrderStatusListener);
}
