package ellario.wallpaper.moving.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import magic.gamebox.player.R;

/**
 * Sets qtvReset and qibBack from source by layout id. initViews uses both fields, so they must be
 * set first.
 */
public class RemoveGameActivity_ViewBinding implements Unbinder {
    @UiThread
    public RemoveGameActivity_ViewBinding(RemoveGameActivity target, View source) {
        target.qtvReset = Utils.findRequiredViewAsType(source, R.id.qtv_reset, "field 'qtvReset'", QMUIAlphaTextView.class);
        target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
    }

    /**
     * Nothing is released; the target keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
