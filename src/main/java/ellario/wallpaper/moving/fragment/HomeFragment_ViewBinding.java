package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.beyondsw.lib.widget.StackCardsView;

import magic.gamebox.player.R;

public class HomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.rv=c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.funList=c_2.c(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.flFeed=c_2.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.stack_cards=c_2.c(source, R.id.stack_cards, "field 'stack_cards'", StackCardsView.class);
  }
}
