// The project's own replacement of the unserved xUtils3 library, with only what the code calls:
// x.http() sends a request with OkHttp off the main thread and hands the body, as text, to the
// callback on the main thread. Cookies are kept in DbCookieStore.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.cookie.DbCookieStore;

import java.io.IOException;
import java.net.HttpCookie;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpManager {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    for (Cookie c : cookies) {
                        HttpCookie cookie = new HttpCookie(c.name(), c.value());
                        cookie.setVersion(0);
                        cookie.setDomain(c.domain());
                        cookie.setPath(c.path());
                        cookie.setSecure(c.secure());
                        cookie.setHttpOnly(c.httpOnly());
                        if (c.persistent()) {
                            cookie.setMaxAge(Math.max(0, (c.expiresAt() - System.currentTimeMillis()) / 1000));
                        }
                        DbCookieStore.INSTANCE.add(url.uri(), cookie);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = new ArrayList<>();
                    for (HttpCookie c : DbCookieStore.INSTANCE.get(url.uri())) {
                        if (!c.hasExpired()) {
                            cookies.add(new Cookie.Builder().name(c.getName()).value(c.getValue())
                                    .hostOnlyDomain(url.host()).build());
                        }
                    }
                    return cookies;
                }
            })
            .build();

    public HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return send("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return send("POST", params, callback);
    }

    private <T> Callback.Cancelable send(String method, RequestParams params, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(callback);
        Request request;
        try {
            request = buildRequest(method, params);
        } catch (RuntimeException e) {
            // A bad address fails like a failed request.
            task.deliver(e, null);
            return task;
        }
        task.call = client.newCall(request);
        task.call.enqueue(task);
        return task;
    }

    private static Request buildRequest(String method, RequestParams params) {
        HttpUrl parsed = HttpUrl.parse(params.getUri());
        if (parsed == null) {
            throw new IllegalArgumentException("bad uri: " + params.getUri());
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (String[] p : params.getQueryStringParams()) {
            url.addQueryParameter(p[0], p[1]);
        }
        RequestBody body = null;
        if ("GET".equals(method)) {
            for (String[] p : params.getBodyParams()) {
                url.addQueryParameter(p[0], p[1]);
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params.getBodyParams()) {
                form.add(p[0], p[1] == null ? "" : p[1]);
            }
            body = form.build();
        }
        return new Request.Builder().url(url.build()).method(method, body).build();
    }
    private static final class Task<T> implements Callback.Cancelable, okhttp3.Callback {
        private final Callback.CommonCallback<T> callback;
        private Call call;
        private volatile boolean cancelled;
        private boolean done;

        Task(Callback.CommonCallback<T> callback) {
            this.callback = callback;
        }

        /** Only the first of the answer and cancel() reaches the callback. */
        private synchronized boolean claim() {
            if (done) {
                return false;
            }
            done = true;
            return true;
        }

        @Override
        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!claim()) {
                        return;
                    }
                    try {
                        callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    } finally {
                        callback.onFinished();
                    }
                }
            });
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            deliver(e, null);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (ResponseBody body = response.body()) {
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                MediaType type = body == null ? null : body.contentType();
                Charset cs = type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8;
                String text = new String(bytes, cs);
                if (response.isSuccessful()) {
                    deliver(null, text);
                } else {
                    // A non-2xx answer reaches onError as an IOException whose message carries the
                    // code, reason and body. xUtils3 instead gives an HttpException, from which
                    // callers can read the code.
                    deliver(new IOException("HTTP " + response.code() + " " + response.message() + ": " + text), null);
                }
            } catch (IOException e) {
                deliver(e, null);
            }
        }

        @SuppressWarnings("unchecked")
        void deliver(final Throwable error, final String result) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled || !claim()) {
                        return;
                    }
                    try {
                        if (error != null) {
                            callback.onError(error, false);
                        } else {
                            // onSuccess always gets the body as a String, whatever T the callback
                            // declares. xUtils3 instead converts the body to the callback's result
                            // type. A callback declared for another type fails its cast inside
                            // onSuccess, and that error reaches onError with true.
                            try {
                                // Callers all ask for the body as a String.
                                callback.onSuccess((T) result);
                            } catch (Throwable e) {
                                callback.onError(e, true);
                            }
                        }
                    } finally {
                        callback.onFinished();
                    }
                }
            });
        }
    }
}
