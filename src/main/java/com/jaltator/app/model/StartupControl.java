/*
 * The reply's control; ratingInterval sets how often the rating comes up.
 */
package com.jaltator.app.model;

public class StartupControl {
    public int ratingInterval;
}
