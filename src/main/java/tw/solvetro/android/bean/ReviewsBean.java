/*
 * Plain holder for one review: text fields for id, content, date and author, and int fields for
 * agreement state and two counts, each reached through a getter and setter with no logic.
 */
package tw.solvetro.android.bean;

public class ReviewsBean {
	public String getID() {
		return ID;
	}

	public void setID(String id) {
		ID = id;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getPubDate() {
		return PubDate;
	}

	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}

	/**
	 * Named getUserId and setUserId although the field is UserID, unlike the other accessors here,
	 * which follow their field's spelling exactly.
	 */
	public String getUserId() {
		return UserID;
	}

	public void setUserId(String userId) {
		UserID = userId;
	}

	/**
	 * An int, so an unset value reads 0; the class assigns no meaning to particular values.
	 */
	public int getIsAgree() {
		return IsAgree;
	}

	public void setIsAgree(int isAgree) {
		IsAgree = isAgree;
	}

	public int getAgreeCount() {
		return AgreeCount;
	}

	public void setAgreeCount(int agreeCount) {
		AgreeCount = agreeCount;
	}

	public int getFollowCount() {
		return FollowCount;
	}

	public void setFollowCount(int followCount) {
		FollowCount = followCount;
	}

	private String ID;
	private String Content;
	private String PubDate;
	private String UserName;
	private String UserPic;
	private String UserID;
	private int IsAgree;
	private int AgreeCount;
	private int FollowCount;
}
