/*
 * Reads and writes values saved in the app's file store: two counters that wrap around, a rated
 * flag, the last language and a timestamp. Each counter returns the stored value and then advances
 * it modulo max. ServerConfig uses this to show a message or rating prompt once per cycle.
 */
package com.jaltator.app.server;

import com.jaltator.app.MyApp;
import com.jaltator.app.config.PrefKeys;

public class AppPrefs {

    /**
     * For example, with max 3 the calls return 0, 1 and 2 in turn while the stored value goes 1,
     * 2, 0. With max 0 or less nothing is written, so the same value keeps coming back.
     */
    public static int nextMessageCounter(int max) {
        int current = MyApp.getFileStore().getInt(PrefKeys.messageCounterKey);

        if (max > 0)
            MyApp.getFileStore().putInt(PrefKeys.messageCounterKey, (current + 1) % max);

        return current;
    }

    public static int nextRatingCounter(int max) {
        int current = MyApp.getFileStore().getInt(PrefKeys.ratingCounterKey);

        if (max > 0)
            MyApp.getFileStore().putInt(PrefKeys.ratingCounterKey, (current + 1) % max);

        return current;
    }

    public static String getLastLanguage() {
        return MyApp.getFileStore().getString(PrefKeys.lastLangKey);
    }

    public static boolean isRated() {
        // This key has no version suffix, unlike the PrefKeys entries, so the flag keeps its value
        // across app updates.
        return MyApp.getFileStore().getBoolean("_key_rated");
    }

    public static void setRated(boolean isRated) {
        MyApp.getFileStore().putBoolean("_key_rated", isRated);
    }

    public static void setLastLanguage(String lang) {
        MyApp.getFileStore().putString(PrefKeys.lastLangKey, lang);
    }

    public static long getTimeStamp() {
        // Returns 0 when no timestamp has been saved.
        return MyApp.getFileStore().getLong(PrefKeys.timeStampKey, 0L);
    }

    public static void setTimeStamp(long value) {
        MyApp.getFileStore().putLong(PrefKeys.timeStampKey, value);
    }
}
