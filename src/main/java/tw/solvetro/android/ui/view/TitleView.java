package tw.solvetro.android.ui.view;

/**
 * Title bar contract. The int visibility parameters carry visibility for the title, back icon and retry
 * text.
 */
public interface TitleView {

    void showTitle(int visibility, String titleText);

    void showIvBack(int visibility);

    void setIvBackImage(int resId);

    void setTitleTextColor(int titleColor);

    void showReTry(int visibility);

    void setReTryText(String reTryText);

    void setReTryTextColor(int textColor);
}
