package tw.solvetro.android.ui.Index.View;

public interface PreventView {
    void initRecycleview();

    void initPreventAsk(String communityId, String id);

    void showDialog();
}
