package com.torlenex.elohell;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
