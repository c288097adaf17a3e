package com.jaltator.app.util;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaltator.app.MyApp;

public class UrlChecker {
    /**
     * Takes a package name, or a link whose "id" query parameter names the package, and asks the
     * PackageManager whether that package is installed.
     */
    public static boolean isInstalled(String url) {
        String packageName = url;
        if (url != null && url.contains("?"))
            packageName = Uri.parse(url).getQueryParameter("id");

        try {
            MyApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
