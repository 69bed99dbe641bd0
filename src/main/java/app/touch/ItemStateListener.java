/*
 * SwipeItemCallback calls these on holders implementing it, when touch selection begins and ends.
 */
package app.touch;

public interface ItemStateListener {
    void onItemSelected();

    void onItemReleased();
}
