/*
 * Ties a subclass's VideoView to the activity lifecycle: the player pauses in onPause, resumes in
 * onResume and is released in onDestroy, and it gets the back press first. Subclasses assign
 * videoView and call setupBaseLayout; every hook skips a null player.
 */
package ellario.wallpaper.moving.view.toktik;

import android.view.WindowManager;

import ellario.wallpaper.moving.ad.AdActivity;
import xyz.doikki.videoplayer.player.VideoView;

/** A full-screen video page: owns the player, pauses, resumes and releases it with the screen. */
public abstract class TiktokBaseActivity<T extends VideoView> extends AdActivity {
    protected T videoView;

    protected abstract int getTitleResId();

    @Override
    protected void initViews() {
    }

    /** Keeps the screen on while videos play and names the screen. */
    protected void setupBaseLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(getTitleResId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.release();
    }

    @Override
    protected void handleBackPressed() {
        // When the player consumes the back press (returns true) the activity stays; otherwise the
        // default handling runs.
        if (videoView == null || !videoView.onBackPressed()) super.handleBackPressed();
    }
}
