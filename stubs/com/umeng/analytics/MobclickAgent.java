// Stand-in for Umeng's MobclickAgent (an analytics service, not rebuilt): events go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * Events are only logged here; Umeng's agent reports them to its service.
     */
    public static void onEvent(Context context, String event) {
        Log.d("MobclickAgent", event);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("MobclickAgent", event + ": " + label);
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
