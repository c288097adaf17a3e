package com.jaltator.app.model;

/**
 * The server's "modules" part; nothing of it is read yet.
 */
public class ModelModule {
}
