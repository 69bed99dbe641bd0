/*
 * One row of a report's progress: step name, date, state text, phone and a point type. Each field
 * has both a getter and a setter, so rows are filled one by one.
 */
package tw.solvetro.android.bean.onlineReport;

/**
 * One step of a report's progress; data is the step's date.
 */
public class ScheduleBean {

    private String name;
    private String data;
    private String state;
    private String phone;
    /**
     * A plain int whose values are not defined in this class.
     */
    private int pointType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }
}
