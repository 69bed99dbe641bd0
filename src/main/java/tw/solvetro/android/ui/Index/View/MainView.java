/*
 * Contract for a main screen view: pager setup, click wiring, update check, per-tab icon
 * resources, page switching, messages and shop data.
 */
package tw.solvetro.android.ui.Index.View;

public interface MainView {
    void initViewPage();

    void initOnClick();

    void checkUpdate();

    void setIvIndexImageResource(int resId);

    void setIvLeaseImageResource(int resId);

    void setIvShopImageResource(int resId);

    void setIvMyImageResource(int resId);

    void setCurrentItem(int index);

    void showMsg(String msg);

    void initShopUiData();
}
