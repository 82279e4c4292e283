package com.zentalix.huiyan.playVideo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
