/*
 * Commands for a title bar: colour type, back button, title text, retry label and right-side
 * visibility.
 */
package titlebar;

/**
 * 标题栏
 */
public interface TitleBarPresenter {

    /**
     * @param type 1：白色标题与返回键
     */
    void setTitleType(int type);

    void setBackVisible(boolean visible);

    void showTitle(boolean visible, String title);

    void showReTry(boolean visible, String text, int textColor);

    void setRightVisible(boolean visible);
}
