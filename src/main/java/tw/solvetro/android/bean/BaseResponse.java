/*
 * Holds a boolean result flag and an untyped data payload, and hands the payload back as text.
 */
package tw.solvetro.android.bean;

import com.google.gson.Gson;

public class BaseResponse {
    private boolean Result;
    private Object data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    /**
     * A String payload comes back unchanged. Any other payload is turned into JSON by a new Gson,
     * so a list of 1 and 2 yields "[1,2]" and null data yields "null". The String check comes
     * first because Gson would otherwise quote the text, turning abc into "\"abc\"".
     */
    public Object getData() {
        if(data instanceof String){
            return data;
        }
        return new Gson().toJson(data);
    }

    public void setData(Object data) {
        this.data = data;
    }
}
