/*
 * Looks up DbDetailActivity's top bar, web view and banner container in the inflated layout and
 * assigns them to the activity's fields. It throws if any of these ids is missing or has another
 * type.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.view.ProgressWebView;

import magic.gamebox.player.R;

public class DbDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public DbDetailActivity_ViewBinding(DbDetailActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        // The banner is typed only as ViewGroup, so any container class in the layout satisfies
        // the check.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Nothing is released, and the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
