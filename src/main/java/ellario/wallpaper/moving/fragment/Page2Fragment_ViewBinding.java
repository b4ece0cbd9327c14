/*
 * Binds Page2Fragment's flFeed and three image buttons from the inflated view and gives each
 * button a debouncing listener that calls onClick with the tapped view. A lookup throws if a
 * required id is missing or has the wrong type.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import magic.gamebox.player.R;

public class Page2Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Page2Fragment_ViewBinding(Page2Fragment page2Fragment, View view) {
        page2Fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // Each button is found once and cast, so the field and the listener refer to the same
        // View.
        View imageView = Utils.findRequiredView(view, R.id.qib_image, "field 'qibImage' and method 'onClick'");
        page2Fragment.qibImage = Utils.castView(imageView, R.id.qib_image, "field 'qibImage'", ImageView.class);
        // Passing the view through lets onClick pick the mode from its id.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                page2Fragment.onClick(view);
            }
        });
        View videoView = Utils.findRequiredView(view, R.id.qib_video, "field 'qibVideo' and method 'onClick'");
        page2Fragment.qibVideo = Utils.castView(videoView, R.id.qib_video, "field 'qibVideo'", ImageView.class);
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                page2Fragment.onClick(view);
            }
        });
        View audioView = Utils.findRequiredView(view, R.id.qib_audio, "field 'qibAudio' and method 'onClick'");
        page2Fragment.qibAudio = Utils.castView(audioView, R.id.qib_audio, "field 'qibAudio'", ImageView.class);
        audioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                page2Fragment.onClick(view);
            }
        });
    }

    /**
     * Nothing is released, so fields and listeners remain after unbind.
     */
    @Override
    public void unbind() {
    }
}
