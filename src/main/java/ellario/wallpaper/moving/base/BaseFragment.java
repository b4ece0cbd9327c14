/*
 * Common base for QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife to the
 * root, then calls onViewInflated. onViewCreated runs lazyInit only on the first view this
 * instance creates. showTip shows a self-closing info tip, results carrying i0.REQUEST_CODE go to
 * onSystemPermissionReturned, and onDestroy unregisters from EventBus and cancels the dialogs.
 */
package ellario.wallpaper.moving.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import b.d.a.i0;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    protected FragmentActivity activity;
    protected Context context;
    /**
     * Set to false after the first lazyInit and never reset, so a view recreated for this same
     * instance skips lazyInit.
     */
    private boolean firstShow = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // With a null parent, the layout attributes on the root of the XML are not applied by any
        // container.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        onViewInflated();
        return root;
    }

    //仅仅调用一次的初始化
    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (firstShow) {
            lazyInit();
            firstShow = !firstShow;
        }
    }

    protected abstract int getLayoutId();

    protected void onViewInflated() {

    }


    /**
     * Empty hook, called once from onViewCreated after the view exists.
     */
    protected void lazyInit() {

    }

    /** A short info tip that closes itself after a second. */
    protected void showTip(String tip) {
        // Uses the context captured in onCreateView.
        tipDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(tip).create();
        tipDialog.show();
        View root = getView();
        // With no view, no timer is posted, so the tip stays open until onDestroy cancels it.
        if (root != null) {
            root.postDelayed(() -> {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }, 1000);
        }
    }

    /**
     * Default hook that only prints a line. Subclasses may override it to react to the result code
     * check below.
     */
    protected void onSystemPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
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
    public void onDestroy() {
        // Unregisters only when registered, so the bus no longer holds this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling and clearing after super.onDestroy makes a pending tip timer find null and
        // skip its dismissal.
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
