/*
 * Base tab fragment with ad hooks: initViews runs after the base view setup and onRefresh runs on
 * every resume. showAd fires onShown and then onAdClosed synchronously, because no ad is shown
 * here.
 */
package ellario.wallpaper.moving.ad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ellario.wallpaper.moving.base.BaseFragment;

/**
 * A tab with a feed ad and an interstitial ad before it opens what was tapped: showAd leads to
 * onShown and, when the ad closes, onAdClosed.
 */
public abstract class AdFragment extends BaseFragment {

    /** Runs after binding, on every inflation, once the fragment holds its view. */
    protected void initViews() {
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        // The base call comes first so that whatever BaseFragment binds exists before initViews
        // runs.
        super.onViewCreated(view);
        initViews();
    }

    /** With ads closed, or none from the SDK, nothing is shown and both hooks follow at once. */
    protected void showAd() {
        // Both hooks run in this order before showAd returns, so work meant to follow the ad, such
        // as opening what was tapped, belongs in onAdClosed.
        onShown();
        onAdClosed();
    }

    protected void onShown() {
    }

    protected void onAdClosed() {
    }

    /** Called whenever the tab comes back to the front. */
    protected void onRefresh() {
    }

    @Override
    public void onResume() {
        // Also runs on the first resume, so onRefresh covers the first display as well.
        super.onResume();
        onRefresh();
    }

    /** Fills the container with a feed ad; with ads closed or none to show it stays empty. */
    protected void showFeedAd(FrameLayout container) {
        // A null container is ignored; otherwise the container is emptied.
        if (container != null) {
            container.removeAllViews();
        }
    }
}
