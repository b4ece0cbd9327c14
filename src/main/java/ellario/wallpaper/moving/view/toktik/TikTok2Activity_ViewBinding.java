/*
 * Wires the activity's views after layout inflation. It assigns the three annotated view fields
 * from the source view, failing if any id is absent. It routes clicks on back, settings and
 * download to onViewClick through debouncing listeners that drop rapid repeat clicks.
 */
package ellario.wallpaper.moving.view.toktik;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import magic.gamebox.player.R;

public class TikTok2Activity_ViewBinding implements Unbinder {
  @UiThread
  public TikTok2Activity_ViewBinding(TikTok2Activity target, View source) {
    target.layoutRight = Utils.findRequiredView(source, R.id.layoutRight, "field 'layoutRight'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // All three listeners call the same method, which tells the buttons apart by view id.
    Utils.findRequiredView(source, R.id.back, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.ivDownload, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Does nothing, so the fields and listeners stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
