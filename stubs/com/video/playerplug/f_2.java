// Stand-in for the NiceVideoPlayer library's player manager (not served), under its minified names.
package com.video.playerplug;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    /** Releases the player that played last. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
