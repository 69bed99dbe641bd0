/*
 * Pairs a title with an int resource id in two public, mutable fields.
 */
package tw.solvetro.android.bean;

public class ActionItem {

    public int mResourcesId;
    public CharSequence mTitle;

    public ActionItem(CharSequence title, int resourcesId) {
        mResourcesId = resourcesId;
        mTitle = title;
    }

    /**
     * The title-only constructor leaves mResourcesId at its default of 0.
     */
    public ActionItem(CharSequence title) {
        mTitle = title;
    }
}
