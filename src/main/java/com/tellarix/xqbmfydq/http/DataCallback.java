/*
 * Implemented by screens; for one postRequest call, onSubscribe comes first, then exactly one of
 * onSuccess or onFailure.
 */
package com.tellarix.xqbmfydq.http;

import io.reactivex.disposables.Disposable;

/**
 * What a screen does with a request's subscription, its reply body or its failure.
 */
public interface DataCallback {

    void onSuccess(String data);

    void onFailure(String msg);

    void onSubscribe(Disposable d);
}
