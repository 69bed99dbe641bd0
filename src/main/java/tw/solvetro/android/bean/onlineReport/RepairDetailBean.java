/*
 * Progress of one report as the server sends it. It holds dates and people for the steps from
 * incident through dispatch, receipt, arrival and finish, plus two staff phones.
 */
package tw.solvetro.android.bean.onlineReport;

/**
 * The progress of a report; each step date is empty until the step is done.
 */
public class RepairDetailBean {

    private String IncidentDate;
    /**
     * IncidentMode is kept as text beside IncidentDate.
     */
    private String IncidentMode;
    /**
     * Field order pairs each step date with a person: DispDate with DispMan, ArriveData with
     * DealMan, MainEndDate with FinishUser.
     */
    private String DispDate;
    private String DispMan;
    private String ReceivingDate;
    private String ArriveData;
    private String DealMan;
    private String MainEndDate;
    private String FinishUser;
    /**
     * DispManTel goes with DispMan, and DealManTel with DealMan.
     */
    private String DispManTel;
    private String DealManTel;

    public String getIncidentDate() {
        return IncidentDate;
    }

    public String getIncidentMode() {
        return IncidentMode;
    }

    public String getDispDate() {
        return DispDate;
    }

    public String getDispMan() {
        return DispMan;
    }

    public String getReceivingDate() {
        return ReceivingDate;
    }

    public String getArriveData() {
        return ArriveData;
    }

    public String getDealMan() {
        return DealMan;
    }

    public String getMainEndDate() {
        return MainEndDate;
    }

    public String getFinishUser() {
        return FinishUser;
    }

    public String getDispManTel() {
        return DispManTel;
    }

    public String getDealManTel() {
        return DealManTel;
    }
}
