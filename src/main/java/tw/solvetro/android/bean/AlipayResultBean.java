/*
 * Pulls the status code out of the raw Alipay pay answer.
 */
package tw.solvetro.android.bean;

/**
 * The answer of Alipay's PayTask.pay: "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResultBean {

    /**
     * Stays empty on null input or when no item matches.
     */
    private String resultStatus = "";

    public AlipayResultBean(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                // Strips the prefix and the closing brace, so resultStatus={9000} gives 9000.
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
