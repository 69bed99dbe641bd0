/*
 * Empty contract for the house selection screen's view.
 */
package tw.solvetro.android.ui.Bind.View;

public interface SelectHouseView {
}
