/*
 * Declares the two setup steps that the guide presenter calls on its screen.
 */
package tw.solvetro.android.ui.Guide.View;

public interface GuideView {
    void initListener();

    void initWeb();
}
