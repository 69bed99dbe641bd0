/*
 * Plain holder for a region's id and place name plus a check flag, with toString listing all three
 * fields.
 */
package tw.solvetro.android.bean;

public class PublicReportSubject {

	/**
	 * Starts true, so a fresh instance counts as checkable until setCanCheck(false) is called.
	 */
	private boolean isCanCheck = true;
	private long RegionalID;
	private String RegionalPlace;

	public long getRegionalID() {
		return RegionalID;
	}

	public void setRegionalID(long regionalId) {
		RegionalID = regionalId;
	}

	public String getRegionalPlace() {
		return RegionalPlace;
	}

	public void setRegionalPlace(String regionalPlace) {
		RegionalPlace = regionalPlace;
	}

	public boolean isCanCheck() {
		return isCanCheck;
	}

	public void setCanCheck(boolean isCanCheck) {
		this.isCanCheck = isCanCheck;
	}

	@Override
	public String toString() {
		return "PublicReportSubject{"
				+ "isCanCheck=" + isCanCheck
				+ ", RegionalID='" + RegionalID + '\''
				+ ", RegionalPlace='" + RegionalPlace + '\''
				+ '}';
	}
}
