package com.jaltator.app.model;

import com.google.gson.Gson;
import com.jaltator.app.MyApp;
import com.jaltator.app.config.PrefKeys;

/**
 * The config server's reply; Gson fills the fields from the JSON keys of the same names.
 */
public class ServerInfo {
    public ModelModule modules;

    public AdmobInfo admob;

    public StartupAppInfo appInfo;

    public StartupMessage message;

    public StartupControl control;

    /**
     * The info stored by update(), or an empty one when none is stored.
     */
    public static ServerInfo build() {
        ServerInfo info = new Gson().fromJson(MyApp.getFileStore().getString(PrefKeys.serverInfoKey), ServerInfo.class);
        return info != null ? info : new ServerInfo();
    }

    public void update() {
        MyApp.getFileStore().putString(PrefKeys.serverInfoKey, new Gson().toJson(this));
    }

    public boolean isEmpty() {
        return modules == null && admob == null && appInfo == null && message == null && control == null;
    }
}
