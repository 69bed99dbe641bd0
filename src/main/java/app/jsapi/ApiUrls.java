package app.jsapi;

import org.xutils.http.RequestParams;
import org.xutils.x;

import mj.cust.android.R;

/**
 * x.http() 请求的地址与参数，地址在 SERVICE_URL 之下；这些接口直接回复数据本身
 */
public class ApiUrls {

    private static final ApiUrls instance = new ApiUrls();

    public static ApiUrls getInstance() {
        return instance;
    }

    private static RequestParams params(String path, Object... keyValues) {
        RequestParams params = new RequestParams(x.app().getString(R.string.SERVICE_URL) + path);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.addQueryStringParameter(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return params;
    }

    // ---- shop ----
    // ---- /shop ----

    // ---- home ----
    // ---- /home ----
}
