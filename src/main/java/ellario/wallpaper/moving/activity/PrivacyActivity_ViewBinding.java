/*
 * Fills PrivacyActivity's webView and topBar fields from source by layout id so that initViews can
 * use them; each lookup fails if the id is missing or holds another view type.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Nothing is cleared, so both fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
