package tw.solvetro.android.ui.Bind.Presenter;

/**
 * 选择房屋
 */
public interface SelectHousePresenter {
}
