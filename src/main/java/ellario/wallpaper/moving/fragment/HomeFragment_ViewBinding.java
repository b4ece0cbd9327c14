/*
 * Binds the four views that HomeFragment marks with @BindView, looking each ID up in the source
 * view as the field's type and failing with the quoted field name if the view is missing or of
 * another type. unbind is empty, so the fields keep their views after unbinding.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beyondsw.lib.widget.StackCardsView;

import magic.gamebox.player.R;

public class HomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.rv=Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.funList=Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.flFeed=Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.stack_cards=Utils.findRequiredViewAsType(source, R.id.stack_cards, "field 'stack_cards'", StackCardsView.class);
  }

  @Override
  public void unbind() {
  }
}
