/*
 * Runs one blocking OkHttp POST per call on RxJava's io scheduler and delivers the outcome through
 * a ResultObserver on the Android main thread. The client is shared by all calls. Each call reads
 * the server property afresh, so a changed value takes effect on the next request.
 */
package com.tellarix.xqbmfydq.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the book server, whose address is the system property "books.server".
 */
public class HttpService {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * POSTs the body to the row endpoint on an io thread; the reply body, or the failure, reaches
     * the observer on the main thread.
     */
    public static void postRequest(final RequestBody body, ResultObserver observer) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The property's value must end with a slash, since the path is appended to it directly.
        final String url = System.getProperty("books.server", "http://s1.books.example/") + "row";
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply becomes an error, so the callback gets a message such as
                        // HTTP 500 instead of the body.
                        throw new IOException("HTTP " + response.code());
                    }
                    return response.body().string();
                } finally {
                    // Closing in finally releases the connection whether the body was read or the
                    // status check threw.
                    response.close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        })).subscribe(observer);
    }
}
