/*
 * Assigns ImageFragment's rv, flFeed and rcf from the inflated view by id. Each lookup fails with
 * an exception if the view is absent or of another type.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ellario.wallpaper.moving.view.RecyclerCoverFlow;

import magic.gamebox.player.R;

public class ImageFragment_ViewBinding implements Unbinder {
    @UiThread
    public ImageFragment_ViewBinding(ImageFragment imageFragment, View view) {
        imageFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        imageFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        imageFragment.rcf = Utils.findRequiredViewAsType(view, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
    }

    /**
     * Does nothing, so the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
