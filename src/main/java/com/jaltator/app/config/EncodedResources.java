/*
 * Turns two Base64-encoded string resources into plain text through the application context;
 * VarsApiClient and RedirectApiClient use the results as their Retrofit base URLs.
 */
package com.jaltator.app.config;

import android.util.Base64;

import com.jaltator.app.MyApp;
import com.jaltator.app.R;

public class EncodedResources {
    public static String decodeHash() {
        String encoded = MyApp.getAppContext().getResources().getString(R.string.string_hash);
        // Bytes are turned into text with the platform default charset.
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }

    public static String decodeSecondaryHash() {
        String encoded = MyApp.getAppContext().getResources().getString(R.string.string_hash_1);
        return new String(Base64.decode(encoded, Base64.DEFAULT));
    }
}
