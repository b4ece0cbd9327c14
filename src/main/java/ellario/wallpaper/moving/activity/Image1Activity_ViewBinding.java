/*
 * Copies the grid, top bar and banner container from the layout into Image1Activity's fields by
 * id, throwing with the field name if one is missing or of another type. No click handlers are
 * bound here; item clicks go through the adapter.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

public class Image1Activity_ViewBinding implements Unbinder {
  @UiThread
  public Image1Activity_ViewBinding(Image1Activity target, View source) {
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
