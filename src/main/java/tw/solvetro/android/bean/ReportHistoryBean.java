/*
 * Carries one report record as independent fields, covering the incident details, reply, ratings
 * and a deletion flag. Each getter and setter copies one value straight in or out. Nothing is
 * derived or validated, so int fields read 0 and reference fields read null until they are set.
 * The class implements Serializable, so a whole instance can be written with Java serialization,
 * and toString renders every field in declaration order on one line.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * Java serialization walks every field: the String and int fields always serialize, but the four
 * Object fields serialize only when the object they hold does, otherwise writing throws
 * NotSerializableException.
 */
public class ReportHistoryBean implements Serializable {
	public String getIncidentID() {
		return IncidentID;
	}

	public void setIncidentID(String incidentId) {
		IncidentID = incidentId;
	}

	public String getIncidentDate() {
		return IncidentDate;
	}

	public void setIncidentDate(String incidentDate) {
		IncidentDate = incidentDate;
	}

	public String getIncidentPlace() {
		return IncidentPlace;
	}

	public void setIncidentPlace(String incidentPlace) {
		IncidentPlace = incidentPlace;
	}

	public String getIncidentImgs() {
		return IncidentImgs;
	}

	public void setIncidentImgs(String incidentImgs) {
		IncidentImgs = incidentImgs;
	}

	public String getIncidentContent() {
		return IncidentContent;
	}

	public void setIncidentContent(String incidentContent) {
		IncidentContent = incidentContent;
	}

	public String getDispTypeState() {
		return DispTypeState;
	}

	public void setDispTypeState(String dispTypeState) {
		DispTypeState = dispTypeState;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getIncidentReply() {
		return IncidentReply;
	}

	public void setIncidentReply(String incidentReply) {
		IncidentReply = incidentReply;
	}

	public String getCommName() {
		return CommName;
	}

	public void setCommName(String commName) {
		CommName = commName;
	}

	public int getBuildSNum() {
		return BuildSNum;
	}

	public void setBuildSNum(int buildSNum) {
		BuildSNum = buildSNum;
	}

	public String getRoomSign() {
		return RoomSign;
	}

	public void setRoomSign(String roomSign) {
		RoomSign = roomSign;
	}

	public int getDueAmount() {
		return DueAmount;
	}

	public void setDueAmount(int dueAmount) {
		DueAmount = dueAmount;
	}

	public String getServiceQuality() {
		return ServiceQuality;
	}

	public void setServiceQuality(String serviceQuality) {
		ServiceQuality = serviceQuality;
	}

	public String getCustComments() {
		return CustComments;
	}

	public void setCustComments(String custComments) {
		CustComments = custComments;
	}

	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}

	public String getBuildName() {
		return BuildName;
	}

	public void setBuildName(String buildName) {
		BuildName = buildName;
	}

	/**
	 * Typed as Object, so the getter carries no type information and callers must check or cast
	 * whatever was stored; the same holds for FeedbackSpeed, ServiceAttitude and
	 * ProcessingResults.
	 */
	public Object getEvaluate() {
		return Evaluate;
	}

	public void setEvaluate(Object evaluate) {
		Evaluate = evaluate;
	}

	public Object getFeedbackSpeed() {
		return FeedbackSpeed;
	}

	public void setFeedbackSpeed(Object feedbackSpeed) {
		FeedbackSpeed = feedbackSpeed;
	}

	public Object getServiceAttitude() {
		return ServiceAttitude;
	}

	public void setServiceAttitude(Object serviceAttitude) {
		ServiceAttitude = serviceAttitude;
	}

	public Object getProcessingResults() {
		return ProcessingResults;
	}

	public void setProcessingResults(Object processingResults) {
		ProcessingResults = processingResults;
	}

	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so an unset IncidentID
		// prints as IncidentID='null' instead of failing; the Object fields print through their
		// own toString without quotes.
		return "ReportHistoryBean{" +
				"IncidentID='" + IncidentID + '\'' +
				", IncidentDate='" + IncidentDate + '\'' +
				", IncidentPlace='" + IncidentPlace + '\'' +
				", IncidentImgs='" + IncidentImgs + '\'' +
				", IncidentContent='" + IncidentContent + '\'' +
				", DispTypeState='" + DispTypeState + '\'' +
				", State='" + State + '\'' +
				", IncidentReply='" + IncidentReply + '\'' +
				", CommName='" + CommName + '\'' +
				", BuildSNum=" + BuildSNum +
				", RoomSign='" + RoomSign + '\'' +
				", DueAmount=" + DueAmount +
				", ServiceQuality='" + ServiceQuality + '\'' +
				", CustComments='" + CustComments + '\'' +
				", IsDelete=" + IsDelete +
				", BuildName='" + BuildName + '\'' +
				", Evaluate=" + Evaluate +
				", FeedbackSpeed=" + FeedbackSpeed +
				", ServiceAttitude=" + ServiceAttitude +
				", ProcessingResults=" + ProcessingResults +
				'}';
	}

	private String IncidentID;
	private String IncidentDate;
	private String IncidentPlace;
	private String IncidentImgs;
	private String IncidentContent;
	private String DispTypeState;
	private String State;
	private String IncidentReply;
	private String CommName;
	/**
	 * BuildSNum, DueAmount and IsDelete are primitive ints, so an unset value reads as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int BuildSNum;
	private String RoomSign;
	private int DueAmount;
	private String ServiceQuality;
	private String CustComments;
	/**
	 * Kept as an int rather than a boolean, so any int can be stored and the class gives no
	 * meaning to particular values.
	 */
	private int IsDelete;
	private String BuildName;
	private Object Evaluate;
	private Object FeedbackSpeed;
	private Object ServiceAttitude;
	private Object ProcessingResults;
}
