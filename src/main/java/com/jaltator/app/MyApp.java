/*
 * Keeps the application context and one FileStore in static fields set by onCreate, so code
 * without a Context can reach them; both getters return null until onCreate has run.
 */
package com.jaltator.app;

import android.app.Application;
import android.content.Context;

import com.jaltator.app.util.FileStore;

public class MyApp extends Application {
    private static Context appContext;
    private static FileStore fileStore;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        fileStore = new FileStore(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static FileStore getFileStore() {
        return fileStore;
    }
}
