/*
 * Contract the protocol presenter drives: asset text, title, messages, exit.
 */
package tw.solvetro.android.ui.protocol;

public interface ProtocolView {
    void setTvProtocolText(String path);

    void setTvProtocolTitleText(String title);

    void initListener();

    void showMsg(String msg);

    void exit();
}
