/*
 * Process-wide singleton that gates interstitial loads: it holds the attached activity weakly and,
 * when every gate passes, only stamps AdActivity.lastLoadTime.
 */
package ellario.wallpaper.moving.ad;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Interstitial ads of ad type 2, for the activity it is attached to. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Weak, so attaching never keeps a finished activity alive; get() returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Asks for an ad while ads are on, the SDK is started and the delay since the last one has
     * passed. The SDK here has none to give, so nothing is shown.
     */
    public void loadAd(boolean showWhenLoaded) {
        long now = System.currentTimeMillis();
        // Any one gate stops the load: ads closed, SDK not ready, no live activity, or too soon.
        // For example, lastShowTime 10 s ago with adDelayMillis 30000 returns here.
        if (AdConfig.adClosed || !AdPreferences.isInitialized() || activity.get() == null
                || now - AdActivity.lastShowTime < AdActivity.adDelayMillis) {
            return;
        }
        AdActivity.lastLoadTime = now;
    }
}
