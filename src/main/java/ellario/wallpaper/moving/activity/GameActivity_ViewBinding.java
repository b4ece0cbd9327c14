/*
 * Copies GameActivity's board, progress bar, top bar and banner container from the layout into its
 * fields by id, and sends clicks on the retract and restart items to onViewClick. Each lookup is
 * required, so a missing id or a view of the wrong type throws with the quoted field or method
 * name in the message.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.view.game.GameBoardView;

import magic.gamebox.player.R;

public class GameActivity_ViewBinding implements Unbinder {
  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    target.mGameBoard = Utils.findRequiredViewAsType(source, R.id.game_board, "field 'mGameBoard'", GameBoardView.class);
    target.mGameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'mGameProgress'", ProgressBar.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.menu_retract, "method 'onViewClick'");
    // DebouncingOnClickListener drops further clicks until the main thread clears its guard, so a
    // rapid double tap on retract reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_restart, "method 'onViewClick'");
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
