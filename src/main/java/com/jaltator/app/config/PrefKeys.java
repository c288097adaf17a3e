/*
 * Builds the preference key strings and holds three mutable process-wide flags. Each key ends with
 * the app's version name, so a value saved under one version is stored under a different key from
 * the same value saved under another.
 */
package com.jaltator.app.config;

import com.jaltator.app.AppConfig;

public class PrefKeys {
    public static final String serverInfoKey = "_key_server_info" + AppConfig.versionName;

    public static final String messageCounterKey = "_key_message_counter" + AppConfig.versionName;

    public static final String ratingCounterKey = "_key_rating_counter" + AppConfig.versionName;

    public static final String moduleKey = "_key_module" + AppConfig.versionName;

    public static final String lastLangKey = "_key_last_lang" + AppConfig.versionName;

    public static final String timeStampKey = "_key_time_stamp" + AppConfig.versionName;

    public static final String cacheKey = "_key_cache" + AppConfig.versionName;

    public static final String themeKey = "_key_theme" + AppConfig.versionName;

    public static final String lastMovieSearchKey = "_key_last_movie_search" + AppConfig.versionName;

    public static final String lastEpisodeSearchKey = "_key_last_episode_search" + AppConfig.versionName;

    public static final String excludeSiteKey = "_key_exclude_site" + AppConfig.versionName;

    /**
     * These statics start at the values below each time the process starts, and nothing here saves
     * them.
     */
    public static boolean adsEnabled = true;

    public static boolean ratingEnabled = true;

    /**
     * In milliseconds, so 5000 is five seconds.
     */
    public static long intervalMillis = 5000;
}
