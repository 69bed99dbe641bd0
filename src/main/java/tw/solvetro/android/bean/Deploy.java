package tw.solvetro.android.bean;

/**
 * A facility of a flat for rent; decide is 1 when it is ticked.
 */
public class Deploy {

    private int decide;
    private String content;

    public Deploy(int decide, String content) {
        this.decide = decide;
        this.content = content;
    }

    public int getDecide() {
        return decide;
    }

    public void setDecide(int decide) {
        this.decide = decide;
    }

    public String getContent() {
        return content;
    }
}
