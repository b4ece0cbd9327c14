/*
 * Connects AdviceActivity's annotated fields to views in the inflated layout and routes the submit
 * button to the activity's click handler. Each lookup must succeed for the constructor to finish.
 */
package ellario.wallpaper.moving.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import magic.gamebox.player.R;

public class AdviceActivity_ViewBinding implements Unbinder {

    /**
     * UI 绑定对象
     * @param target 要绑定的Activity
     * @param source 控制器中的view
     */
    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, so a layout change that drops one of these ids fails at bind time.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        // Only btnSubmit gets a listener, and it forwards the clicked view so onViewClick can test
        // its id.
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }

    /**
     * Nothing is detached here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
