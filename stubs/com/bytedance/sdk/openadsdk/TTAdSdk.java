// Stand-in for the ByteDance ad SDK (an ad service, not rebuilt): it starts, and never has an ad
// to show.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static TTAdManager manager;

    public interface Callback {
        void fail(int code, String msg);

        void success();
    }

    /**
     * Always succeeds at once in this stub, with no configuration needed.
     */
    public static void start(Callback callback) {
        manager = new TTAdManager();
        callback.success();
    }

    public static boolean isSdkReady() {
        return manager != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
