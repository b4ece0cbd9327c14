/*
 * Binds topBar from the lowercase topbar id, plus videoPlayer and bannerView, into VideoPlayer;
 * the lowercase id differs from the topBar id in TypesActivity's layout. findRequiredViewAsType
 * throws if any view is missing or of the wrong type, and unbind clears nothing.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;

import magic.gamebox.player.R;

public class VideoPlayer_ViewBinding implements Unbinder {
  @UiThread
  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
