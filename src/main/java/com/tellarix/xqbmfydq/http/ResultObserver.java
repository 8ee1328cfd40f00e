/*
 * Adapts the RxJava observer protocol to DataCallback, turning an error into its message text.
 */
package com.tellarix.xqbmfydq.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's subscription, reply body or failure message on to its DataCallback.
 */
public class ResultObserver implements Observer<String> {

    private DataCallback callback;

    public ResultObserver(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callback.onSubscribe(d);
    }

    @Override
    public void onNext(String data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage can be null for an exception built without a message, so a failure message
        // may be null.
        callback.onFailure(e.getMessage());
    }

    /**
     * Nothing to do, because a single-value request has already delivered its result in onNext.
     */
    @Override
    public void onComplete() {
    }
}
