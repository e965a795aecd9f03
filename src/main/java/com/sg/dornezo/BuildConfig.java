package com.sg.dornezo;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
