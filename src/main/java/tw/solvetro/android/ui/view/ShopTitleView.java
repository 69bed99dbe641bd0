/*
 * Single callback that sets the shop title bar's back icon visibility.
 */
package tw.solvetro.android.ui.view;

public interface ShopTitleView {
    void setIvBackVisible(int visible);
}
