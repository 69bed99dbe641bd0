/*
 * One drop-down menu entry: a value and a selection flag that can be toggled.
 */
package tw.solvetro.android.bean;

public class DropMenuBean {

    private String Value;
    private boolean isSelect;

    public String getValue() {
        return Value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
