/*
 * Three order counts, by pay, receive and evaluation state, as whole numbers.
 */
package tw.solvetro.android.bean;

public class OrderCountBean {

    private int IsPay;
    private int IsReceive;
    private int Evaluation;

    public int getIsPay() {
        return IsPay;
    }

    public int getIsReceive() {
        return IsReceive;
    }

    public int getEvaluation() {
        return Evaluation;
    }
}
