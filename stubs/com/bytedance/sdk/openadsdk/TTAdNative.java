// Stand-in for the ByteDance ad SDK's loader (an ad service, not rebuilt): every request ends in
// "no ad".
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Always reports no ad here, unlike the SDK, which requests one.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad"));
    }
}
