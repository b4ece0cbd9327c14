// Stand-in for the Umeng analytics SDK's configuration (an analytics service, not rebuilt): it
// only keeps what it was given.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static boolean initialized;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    /**
     * Only stores the key here; Umeng's init starts the SDK.
     */
    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        initialized = true;
    }
}
