/*
 * Common base for QMUI activities. onCreate sets the status-bar mode and the opening transition,
 * applies the layout from getLayoutId, binds views with ButterKnife, then calls initViews. It
 * offers success, info and fail tips that share one tipDialog and close after a second, plus a
 * separate loading dialog that stays open until dismissLoading. Activity results carrying
 * i0.REQUEST_CODE go to onSystemPermissionReturned. onDestroy unregisters from EventBus and
 * cancels both dialogs.
 */
package ellario.wallpaper.moving.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import b.d.a.i0;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import magic.gamebox.player.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Set to this in onCreate, so it is null before then.
     */
    protected BaseActivity activity;
    protected Context context;
    /**
     * Shared by the three self-closing tips. Each new tip replaces the reference held here.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected boolean isTranslucentStatusBar() {
        return true;
    }

    protected abstract int getLayoutId();

    /**
     * Empty hook that runs after the status bar and transition are set but before setContentView.
     */
    protected void beforeSetContent() {

    }

    protected abstract void initViews();

    protected void showSuccessTip(View dismissView, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        tipDialog = builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(tip).create();
        tipDialog.show();
        // The timer reads tipDialog when it fires, not when it is posted, so it closes whichever
        // tip is current one second later.
        dismissView.postDelayed(() -> dismissTipDialog(), 1000);
    }

    protected void showInfoTip(View dismissView, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        tipDialog = builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create();
        tipDialog.show();
        dismissView.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * Kept apart from tipDialog so a short tip does not close the loading dialog. A loading
     * dialog still shown is closed before the new one replaces it.
     */
    protected void showLoading(String tip) {
        dismissLoading();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        loadingDialog = builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(tip).create();
        loadingDialog.show();
    }

    protected void showFailTip(View dismissView, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        tipDialog = builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(tip).create();
        tipDialog.show();
        dismissView.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private void dismissTipDialog() {
        // The null check covers a timer that fires after onDestroy has cleared the field. The
        // isShowing check skips a tip that is already closed.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * The reference is kept after dismissing. onDestroy later cancels it and sets it to null.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Default hook that only prints a line. Subclasses may override it to act when
     * onActivityResult sees i0.REQUEST_CODE.
     */
    protected void onSystemPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Plays back_enter and back_exit as the closing transition, the counterpart of the
        // push_left pair used in onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //系统权限的返回code
        if (requestCode == i0.REQUEST_CODE) {
            onSystemPermissionReturned();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default true selects light status-bar mode. A subclass that returns false gets dark
        // mode.
        if (isTranslucentStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        // Applies push_left_in and push_left_out as the opening transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Order matters: beforeSetContent runs before the layout exists. ButterKnife needs the
        // content view to bind, and initViews runs last so the bound views are ready.
        beforeSetContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if something registered this activity, so the bus drops its reference
        // to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Runs after super.onDestroy. Cancelling and clearing both dialogs means later tip timers
        // find null and do nothing.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
