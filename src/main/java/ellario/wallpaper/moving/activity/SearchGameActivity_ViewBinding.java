/*
 * Each lookup goes through findRequiredViewAsType, which fails and names the quoted field if the
 * id is missing or holds another view type. unbind is empty, so both fields keep their views.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

/**
 * Sets the target's rv and topBar fields from source by layout id; initViews uses both.
 */
public class SearchGameActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchGameActivity_ViewBinding(SearchGameActivity target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
