/*
 * Plain holder for a report type's id, name and limit, plus a selection flag kept on the object
 * itself.
 */
package tw.solvetro.android.bean;

public class ReportSubjectBean {
	/**
	 * Starts false, so a new instance is unselected until setSelected(true) is called.
	 */
	private boolean isSelected = false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	private String TypeID;
	private String TypeName;
	private int DealLimit;

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeId) {
		TypeID = typeId;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public int getDealLimit() {
		return DealLimit;
	}

	public void setDealLimit(int dealLimit) {
		DealLimit = dealLimit;
	}
}
