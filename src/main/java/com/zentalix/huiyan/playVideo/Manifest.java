/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.zentalix.huiyan.playVideo;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zentalix.huiyan.playVideo.permission.JPUSH_MESSAGE";
    }
}
