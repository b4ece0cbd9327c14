// Stand-in for the NiceVideoPlayer library (not served), under the minified names its caller uses:
// a player view over Android's VideoView with a controller and a full-screen mode.
package com.video.playerplug;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private final VideoView video;
    private int playerType;
    private boolean fullScreen;
    private ViewGroup.LayoutParams normalParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int type) {
        // The type is kept but never used; the library's player picks its media engine from it.
        playerType = type;
    }

    /** The video to play. */
    public void l(String url, Map<String, String> headers) {
        if (headers == null) {
            video.setVideoURI(Uri.parse(url));
        } else {
            video.setVideoURI(Uri.parse(url), headers);
        }
    }

    public void setController(TxVideoPlayerController controller) {
        controller.attach(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        f_2.a().current = this;
        video.start();
    }

    /** In full screen? */
    public boolean a() {
        return fullScreen;
    }

    void enterFullScreen() {
        if (fullScreen) return;
        // Only the layout changes here; the library also turns to landscape and moves the player
        // over the whole window.
        normalParams = getLayoutParams();
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    /** Leaves full screen; true when it was in it. */
    public boolean c() {
        if (!fullScreen) return false;
        setLayoutParams(normalParams);
        fullScreen = false;
        return true;
    }

    void release() {
        video.stopPlayback();
    }
}
