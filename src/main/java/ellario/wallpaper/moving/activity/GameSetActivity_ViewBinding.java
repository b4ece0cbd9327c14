/*
 * Wires GameSetActivity's fields to views by id and sends clicks on the two toggles (check1,
 * check3) and the two dialog rows (view2, view4) to onViewClick. check1 and check3 are both fields
 * and click targets, so each is looked up once, cast to ImageView, and then given a listener.
 * Every listener is a DebouncingOnClickListener, so a fast double tap on a toggle flips it only
 * once.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

public class GameSetActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameSetActivity_ViewBinding(final GameSetActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // findRequiredView throws if the id is absent; castView then throws if the view found is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.check1, "field 'checkYinxiao' and method 'onViewClick'");
    target.checkYinxiao = Utils.castView(view, R.id.check1, "", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check3, "field 'checkXianzou' and method 'onViewClick'");
    target.checkXianzou = Utils.castView(view, R.id.check3, "", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvRangzi = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvRangzi'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tvStyle'", TextView.class);
    // view2 and view4 are only click targets; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.view2, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
