/*
 * Binds topBar, rv and bannerView of TypesActivity by id. Each lookup goes through
 * findRequiredViewAsType, which throws if the view is missing or of the wrong type, so the layout
 * must declare all three ids. unbind leaves the fields set.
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

public class TypesActivity_ViewBinding implements Unbinder {
  @UiThread
  public TypesActivity_ViewBinding(TypesActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
