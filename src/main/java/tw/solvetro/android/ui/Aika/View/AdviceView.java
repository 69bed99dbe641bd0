/*
 * View side of the advice screen: shows messages, sends advice and clears the input.
 */
package tw.solvetro.android.ui.Aika.View;

public interface AdviceView {
    void showMsg(String msg);

    void submitAdvice(String userId,String houseId,String communityId,String content);

    void cleanEtContent();
}
