// Stand-in for the NiceVideoPlayer library's controller (not served): the title and a full-screen
// button over the video.
package com.video.playerplug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final Button fullScreen;

    /**
     * Only a title and a full-screen button here; the library's controller also has play, seek and
     * time controls.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullScreen = new Button(context);
        fullScreen.setText("全屏");
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void attach(NiceVideoPlayer player) {
        fullScreen.setOnClickListener(v -> player.enterFullScreen());
    }
}
