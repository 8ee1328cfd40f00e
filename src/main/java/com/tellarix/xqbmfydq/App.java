/*
 * Sets up the chapter repository when the process creates the app, before any screen can ask for
 * it.
 */
package com.tellarix.xqbmfydq;

import android.app.Application;

import com.tellarix.xqbmfydq.db.ChapterRepository;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The repository is built again for each Application, so it never keeps an older context.
        ChapterRepository.init(this);
    }
}
