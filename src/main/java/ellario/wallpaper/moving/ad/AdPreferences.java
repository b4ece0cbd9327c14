/*
 * Thin wrapper over TTAdSdk start, readiness and manager, plus the personalized-ad flag kept in
 * the private "ad" preferences file.
 */
package ellario.wallpaper.moving.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ellario.wallpaper.moving.App;

/** Starts the ad SDK and keeps the user's personalized-ad choice. */
public class AdPreferences {
    private static final String KEY_PERSONALIZED = "personalized_ad";

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.start(callback);
    }

    public static boolean isInitialized() {
        // Reflects only TTAdSdk.isSdkReady; calling init does not make this true by itself.
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static SharedPreferences prefs() {
        // Needs App.getInstance to be set before any call.
        return App.getInstance().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedAdEnabled() {
        // True when nothing was saved, so personalized ads are on by default.
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        // apply changes the in-memory value at once and writes it to disk in the background.
        prefs().edit().putBoolean(KEY_PERSONALIZED, enabled).apply();
    }
}
