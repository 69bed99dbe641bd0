/*
 * Plain holder for a user's profile: birthday and registration date, contact details, QQ and
 * WeChatNum values with their tokens, nickname and password. All fields are Strings except the int
 * Sex. Each getter returns one field and each setter overwrites it with no checks. Unlike the bean
 * classes here that implement Serializable, this one does not, so Java serialization of an
 * instance throws NotSerializableException.
 */
package tw.solvetro.android.bean;

public class UserDetailBean {
	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getRegDate() {
		return RegDate;
	}

	public void setRegDate(String regDate) {
		RegDate = regDate;
	}

	/**
	 * An int, so an unset value reads 0; the class assigns no meaning to particular numbers.
	 */
	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getUserPic() {
		return UserPic;
	}

	public void setUserPic(String userPic) {
		UserPic = userPic;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qq) {
		QQ = qq;
	}

	public String getQQToken() {
		return QQToken;
	}

	public void setQQToken(String qqToken) {
		QQToken = qqToken;
	}

	public String getWeChatNum() {
		return WeChatNum;
	}

	public void setWeChatNum(String weChatNum) {
		WeChatNum = weChatNum;
	}

	public String getWeChatToken() {
		return WeChatToken;
	}

	public void setWeChatToken(String weChatToken) {
		WeChatToken = weChatToken;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getPwd() {
		return Pwd;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}

	/**
	 * Birthday and RegDate are plain Strings, so no date format is parsed or checked here.
	 */
	private String Birthday;
	private String RegDate;
	private int Sex;
	private String UserPic;
	private String Id;
	private String Name;
	private String Mobile;
	private String Email;
	private String QQ;
	private String QQToken;
	private String WeChatNum;
	private String WeChatToken;
	private String NickName;
	private String Pwd;
}
