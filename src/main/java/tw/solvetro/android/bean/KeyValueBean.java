/*
 * A plain key and value pair of strings. The no-argument constructor leaves both null, to be
 * filled through the setters.
 */
package tw.solvetro.android.bean;

public class KeyValueBean {

    private String Key;
    private String Value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        Key = key;
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
