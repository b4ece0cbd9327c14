/*
 * Binds SplashActivity's splash_container into mSplashContainer; findRequiredViewAsType throws if
 * the view is missing or is not a FrameLayout, and unbind clears nothing.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import magic.gamebox.player.R;

public class SplashActivity_ViewBinding implements Unbinder {
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
