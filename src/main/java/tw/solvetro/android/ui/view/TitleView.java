package tw.solvetro.android.ui.view;

/**
 * Title bar contract. The int b parameters carry visibility for the title, back icon and retry
 * text.
 */
public interface TitleView {

    void showTitle(int b, String titleText);

    void showIvBack(int b);

    void setIvBackImage(int resId);

    void setTitleTextColor(int titleColor);

    void showReTry(int b);

    void setReTryText(String reTryText);

    void setReTryTextColor(int textColor);
}
