package tw.solvetro.android.bean;

public class EmployBean {
}
