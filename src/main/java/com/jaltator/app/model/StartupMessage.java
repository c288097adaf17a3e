/*
 * The reply's message: how often it shows, and its link.
 */
package com.jaltator.app.model;

public class StartupMessage {
    public int interval;

    public int installType;

    public String url;
}
