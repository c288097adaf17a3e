/*
 * Ad unit ids from the admob object of the server reply.
 */
package com.jaltator.app.model;

public class AdmobInfo {
    public String appId;

    public String bannerId;

    public String interstitialId;
}
