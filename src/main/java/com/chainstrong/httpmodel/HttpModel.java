/*
 * Sends POST requests to a base URL, either as a URL-encoded form or as a multipart form with
 * files, and returns the response body as a cold Observable. Nothing runs until subscription. The
 * call then executes on the RxJava io scheduler, and results arrive on the Android main thread. A
 * status outside 2xx becomes an error carrying the code. init must come first, since baseUrl is
 * read when each request is built.
 */
package com.chainstrong.httpmodel;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：向服务器地址 POST 表单，回复正文以 Observable 交给调用方（IO 线程请求，主线程回调）。
 */
public class HttpModel {

    private static Application app;
    private static String baseUrl;
    /**
     * One client shared by all requests, so connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static void init(Application application, String serviceUrl) {
        app = application;
        baseUrl = serviceUrl;
    }

    public static Application app() {
        return app;
    }

    /**
     * @param keyValues 参数名与参数值交替排列
     */
    public static Observable<String> post(String path, Object... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs are read two at a time, and an odd trailing key is dropped: ("a", 1, "b") sends
        // only a=1. A null value is sent as an empty string.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        return request(path, form.build());
    }

    /**
     * 上传文件，文件字段名为 file
     */
    public static Observable<String> upload(String path, Iterable<String> files, Object... keyValues) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.addFormDataPart(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        for (String path2 : files) {
            File file = new File(path2);
            // Each file becomes its own part under the same field name, with its file name
            // attached.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return request(path, body.build());
    }

    private static Observable<String> request(final String path, final RequestBody body) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(baseUrl + path).post(body).build();
            // try-with-resources closes the response both after the body is read and when the
            // error is thrown.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("服务器错误：" + response.code());
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
