/*
 * Holds an int BuildSNum and a String BuildName with plain accessors; BuildSNum is an int here,
 * while HousesBean keeps BuildSNum as a String.
 */
package tw.solvetro.android.bean;

public class BindBuildBean {
    private int BuildSNum;
    private String BuildName;

    public int getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(int buildSNum) {
        BuildSNum = buildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }
}
