/*
 * Binds MineFragment's fields and click handlers onto the inflated view and sends every click from
 * the five bound views to viewClick, which tells them apart by id. Each listener is a
 * DebouncingOnClickListener, which ignores a further click until a reset posted to the main thread
 * has run, so a quick double tap is handled once.
 */
package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

public class MineFragment_ViewBinding implements Unbinder {
    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        mineFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        mineFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast, so the same instance receives the listener.
        View noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        mineFragment.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        View providerView = Utils.findRequiredView(view, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        mineFragment.tvProvider = Utils.castView(providerView, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        providerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        // qib_advice, qib_private and qib_user have no field; they are looked up only to attach
        // the listener.
        Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
    }

    /**
     * Empty, so fields and listeners stay attached after unbinding.
     */
    @Override
    public void unbind() {
    }
}
