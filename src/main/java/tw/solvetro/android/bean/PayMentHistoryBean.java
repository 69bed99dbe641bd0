/*
 * Holds one payment-history record as text fields plus a two-level list: the data list holds
 * HistoryDetail groups, and each group holds a title and a Content list of SubjectDetail line
 * items. No method computes or checks anything, since each accessor reads or writes one field.
 * Getters return the stored list references, so changes made through them show up in the bean.
 */
package tw.solvetro.android.bean;

import java.util.List;

public class PayMentHistoryBean {

	private String BillsSign;
	private String BillsDate;
	private String BillsAmount;
	private String PayWay;
	private List<HistoryDetail> data;

	public List<HistoryDetail> getData() {
		return data;
	}

	public void setData(List<HistoryDetail> data) {
		this.data = data;
	}

	/**
	 * The parameter has exactly the field's name, so this. is what makes the value reach the field
	 * rather than be assigned back to the parameter.
	 */
	public void setBillsAmount(String BillsAmount) {
		this.BillsAmount = BillsAmount;
	}

	public void setBillsDate(String BillsDate) {
		this.BillsDate = BillsDate;
	}

	public String getBillsSign() {
		return BillsSign;
	}

	public void setBillsSign(String billsSign) {
		BillsSign = billsSign;
	}

	public void setPayWay(String payWay) {
		PayWay = payWay;
	}

	public String getPayWay() {
		return PayWay;
	}

	public String getBillsAmount() {
		return BillsAmount;
	}

	public String getBillsDate() {
		return BillsDate;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing PayMentHistoryBean, and
	 * code outside the bean must create it as outer.new HistoryDetail().
	 */
	public class HistoryDetail {
		private String Title;

		public List<SubjectDetail> getContent() {
			return Content;
		}

		public void setContent(List<SubjectDetail> content) {
			Content = content;
		}

		private List<SubjectDetail> Content;

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

	}

	public class SubjectDetail {
		private String BillType;
		/**
		 * Held as a float number, while the outer bean keeps its own amount as a String.
		 */
		private float ChargeAmount;
		private String CommID;
		private String CostID;
		private String CostName;
		private String CustID;
		private String RoomID;
		private String YearMonth;

		public String getBillType() {
			return BillType;
		}

		public void setBillType(String billType) {
			BillType = billType;
		}

		public float getChargeAmount() {
			return ChargeAmount;
		}

		public void setChargeAmount(float chargeAmount) {
			ChargeAmount = chargeAmount;
		}

		public String getCommID() {
			return CommID;
		}

		public void setCommID(String commId) {
			CommID = commId;
		}

		public String getCostID() {
			return CostID;
		}

		public void setCostID(String costId) {
			CostID = costId;
		}

		public String getCostName() {
			return CostName;
		}

		public void setCostName(String costName) {
			CostName = costName;
		}

		public String getCustID() {
			return CustID;
		}

		public void setCustID(String custId) {
			CustID = custId;
		}

		public String getRoomID() {
			return RoomID;
		}

		public void setRoomID(String roomId) {
			RoomID = roomId;
		}

		public String getYearMonth() {
			return YearMonth;
		}

		public void setYearMonth(String yearMonth) {
			YearMonth = yearMonth;
		}

	}

}
