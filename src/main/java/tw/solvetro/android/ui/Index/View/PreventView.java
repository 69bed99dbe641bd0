/*
 * List view contract: set up the list, ask by community and id, show a PrevwntBean dialog.
 */
package tw.solvetro.android.ui.Index.View;

import tw.solvetro.android.bean.PrevwntBean;

public interface PreventView {
    void initRecycleview();

    void initPreventAsk(String communityId, String id);

    void showDialog(PrevwntBean bean);
}
