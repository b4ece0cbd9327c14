/*
 * Shows a feed ad and a start button. Tapping start stores a pending selection of 4 and calls
 * showAd; the next onShown opens the chess game screen if a selection is pending, then resets it
 * to -1. Views are fetched through a per-fragment map from ID to view, filled lazily on first
 * lookup and emptied when the view is destroyed.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Pair;

import ellario.wallpaper.moving.activity.ChessGameActivity;
import ellario.wallpaper.moving.ad.AdFragment;

import java.util.HashMap;

import magic.gamebox.player.R;

import org.jetbrains.anko.b.a;

public final class ChessFragment extends AdFragment {
    private int selection = -1;
    /**
     * Keyed by view ID. It also stores null when findViewById finds nothing, so a missing view is
     * looked up again on every call.
     */
    private HashMap viewCache;

    public static final int getSelection(ChessFragment instance) {
        return instance.selection;
    }

    public static final void setSelection(ChessFragment instance, int value) {
        instance.selection = value;
    }

    public static final void reloadAd(ChessFragment instance) {
        instance.showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chess;
    }

    @Override
    protected void initViews() {
        findCachedView(R.id.qib_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChessFragment.setSelection(ChessFragment.this, 4);
                ChessFragment.reloadAd(ChessFragment.this);
            }
        });
        showFeedAd((FrameLayout) findCachedView(R.id.fl_feed));
    }

    @Override
    protected void onShown() {
        super.onShown();
        findCachedView(R.id.fl_feed).post(new Runnable() {
            @Override
            public final void run() {
                // Any value other than -1 opens the game; the 4 set by the start button is not
                // otherwise read.
                if (ChessFragment.getSelection(ChessFragment.this) != -1) {
                    a.c(requireActivity(), ChessGameActivity.class, new Pair[0]);
                }
                // Reset even when nothing opened, so each tap opens the game at most once.
                ChessFragment.setSelection(ChessFragment.this, -1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the map is emptied to force fresh
        // lookups against the next view.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View cached = (View) this.viewCache.get(key);
        if (cached == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(key);
            this.viewCache.put(key, cached);
        }

        return cached;
    }
}
