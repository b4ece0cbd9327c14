/*
 * Shows a feed ad and three image buttons. Each tap opens AskActivity with a mode number chosen by
 * the pressed button: 1 for qib_image, 2 for qib_video, 3 for qib_audio.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import ellario.wallpaper.moving.activity.AskActivity;
import ellario.wallpaper.moving.ad.AdFragment;

import magic.gamebox.player.R;

public class Page2Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_image)
    ImageView qibImage;
    @BindView(R.id.qib_video)
    ImageView qibVideo;
    @BindView(R.id.qib_audio)
    ImageView qibAudio;

    private int typeMode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
    }

    /**
     * Left empty because this page never calls showAd.
     */
    @Override
    protected void onAdClosed() {
    }

    @OnClick({R.id.qib_image, R.id.qib_video, R.id.qib_audio})
    public void onClick(View v) {
        // The raw id stored here is always overwritten, because only these three ids are bound to
        // this handler.
        typeMode = v.getId();
        int id = v.getId();
        if (id == R.id.qib_audio) {
            typeMode = 3;
        } else if (id == R.id.qib_image) {
            typeMode = 1;
        } else if (id == R.id.qib_video) {
            typeMode = 2;
        }
        AskActivity.start(context, typeMode);
    }
}
