/*
 * Base screen for activities with ads: it holds the static ad timing fields that AdManager reads,
 * empties banner containers, and routes the Back key through a hook that subclasses can override.
 */
package ellario.wallpaper.moving.ad;

import android.view.ViewGroup;

import ellario.wallpaper.moving.base.BaseActivity;

/** A screen with banner ads. */
public abstract class AdActivity extends BaseActivity {
    /**
     * Static, so every screen shares it; AdManager.loadAd returns early when less than
     * adDelayMillis has passed since this time.
     */
    public static long lastShowTime;
    public static long lastLoadTime;
    public static boolean firstEnter = true;
    /** The least time between two interstitial ads. */
    public static long adDelayMillis;

    /** Fills the containers with banner ads; with ads closed or none to show they stay empty. */
    protected void showBanner(ViewGroup... containers) {
        // Null containers are skipped and the rest are cleared, so no old ad view is left behind.
        for (ViewGroup container : containers) {
            if (container != null) {
                container.removeAllViews();
            }
        }
    }

    /** Called when an interstitial ad closes, or at once when there is none. */
    protected void onAdDismissed() {
    }

    /** The Back key. */
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    /**
     * Goes through handleBackPressed so a subclass can intercept Back and call the default only
     * when it really means to leave.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
}
