/*
 * Base screen that owns a CompositeDisposable for its subclasses' RxJava subscriptions.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions that a screen starts and disposes of them all when it is destroyed.
 */
public class BaseActivity extends Activity {

    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending results from reaching a destroyed screen; a disposable
        // added afterwards is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }
}
