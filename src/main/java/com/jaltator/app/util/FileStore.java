/*
 * Wraps one private SharedPreferences file named file_store. Each put writes with apply, and each
 * get falls back to a fixed default when the key is absent: 0, null or false, or the caller's
 * default for longs.
 */
package com.jaltator.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, kept in its SharedPreferences so values survive a restart.
 */
public class FileStore {
    private final SharedPreferences prefs;

    public FileStore(Context context) {
        // Every instance opens the same file, so the new FileStore that a fresh onCreate builds
        // reads what earlier instances wrote.
        prefs = context.getSharedPreferences("file_store", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once, so a get straight after a put sees the new
        // value while the disk write finishes later.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
