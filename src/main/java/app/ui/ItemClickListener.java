/*
 * Receives the position of a clicked item.
 */
package app.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
