// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// the address and parameters of one x.http() request.
package org.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final String uri;
    private final List<String[]> queryParams = new ArrayList<>();
    private final List<String[]> bodyParams = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    /** Sent as a UTF-8 form in the body of a POST, and in the query of a GET. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    List<String[]> getQueryStringParams() {
        return queryParams;
    }

    List<String[]> getBodyParams() {
        return bodyParams;
    }

    @Override
    public String toString() {
        return uri;
    }
}
