/*
 * Process-wide ad settings: build-time keys, flags that a remote config may overwrite, and store
 * strings set through plain setters. isConfigValid decides from appKey and splashCodeId whether
 * the ad account can be used.
 */
package ellario.wallpaper.moving.ad;

import android.text.TextUtils;

/**
 * Ad and analytics settings: the keys the app was built with and the flags that the remote config
 * (SplashActivity) sets.
 */
public class AdConfig {
    public static String umengAppKey = "";
    /** Ad account key; "1" or an empty splash code id makes SplashActivity ask for the app config. */
    public static String appKey = "1";
    /**
     * Starts empty, so isConfigValid is false until this is set, even though appKey has a default.
     */
    public static String splashCodeId = "";
    public static int adType = 1;
    /**
     * When true, AdManager.loadAd returns at once.
     */
    public static boolean adClosed = false;
    public static boolean showSplashAd = false;
    public static int adMode = 0;

    /**
     * Stored as given by the setters below; nothing in this class reads them.
     */
    public static String appName, huawei, vivo, xiaomi, oppo, three;

    public static String getKey() {
        return appKey;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    /** True when the ad account is set up: a key and a splash code id. */
    public static boolean isConfigValid() {
        // TextUtils.isEmpty treats null and "" alike, so either field being null or empty makes
        // this false.
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(splashCodeId);
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}
