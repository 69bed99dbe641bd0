package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A shop search key; time is yyyy/MM/dd HH:mm:ss, so rows sort by it as text.
 */
@Table(name = "SearchHistoryBean")
public class SearchHistoryBean {

    @Column(name = "dbid", isId = true, autoGen = true)
    private int dbid;

    @Column(name = "key")
    private String key;
    @Column(name = "time")
    private String time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
