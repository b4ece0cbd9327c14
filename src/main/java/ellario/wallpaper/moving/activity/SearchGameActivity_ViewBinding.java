package ellario.wallpaper.moving.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

/**
 * Sets the target's rv and topBar fields from source by layout id; initView uses both.
 */
public class SearchGameActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchGameActivity_ViewBinding(SearchGameActivity target, View source) {
        target.rv = c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
