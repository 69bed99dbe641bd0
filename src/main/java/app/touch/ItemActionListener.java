/*
 * SwipeItemCallback reports drags and swipes through these, passing adapter positions.
 */
package app.touch;

public interface ItemActionListener {
    boolean onItemMoved(int fromPosition, int toPosition);

    void onItemDismissed(int position);
}
