/*
 * Plays one video whose title and url arrive as intent extras. initViews sets up the top bar and
 * the NiceVideoPlayer with a TxVideoPlayerController, then starts playback. The same f_2.a().b()
 * call runs in both onStop and onDestroy, and the back key is offered to the player first.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.video.playerplug.TxVideoPlayerController;
import com.video.playerplug.f_2;

import ellario.wallpaper.moving.ad.AdActivity;

import magic.gamebox.player.R;

public class VideoPlayer extends AdActivity {
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;

  @BindView(R.id.video_player)
  NiceVideoPlayer videoPlayer;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_video_player;
  }

  @Override
  protected void initViews() {
    initPlayer();
  }

  private void initPlayer() {
    String title = getIntent().getStringExtra("title");
    String url = getIntent().getStringExtra("url");
    topBar.setTitle(title);
    topBar.addLeftBackImageButton().setOnClickListener(v -> {
      onBackClick(v);
    });
    videoPlayer.setPlayerType(222);
    videoPlayer.l(url, null);
    TxVideoPlayerController controller = new TxVideoPlayerController(this);
    controller.setTitle(title);
    // The controller gets the same title as the top bar and is attached before start() is called.
    videoPlayer.setController(controller);
    videoPlayer.start();

  }

  @Override
  protected void onDestroy() {
    f_2.a().b();
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    super.onStop();
    f_2.a().b();
  }

  /**
   * 处理返回键
   */
  @Override
  protected void handleBackPressed() {
    // When videoPlayer.a() returns true, the press goes to videoPlayer.c() and the activity stays
    // open; otherwise the base class handles it.
    if (videoPlayer != null && videoPlayer.a()) {
      videoPlayer.c();
      return;
    }
    super.handleBackPressed();
  }

  private void onBackClick(View view) {
    finish();
  }
}
