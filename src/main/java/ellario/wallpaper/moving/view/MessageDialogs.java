/*
 * Package-private helper that builds a QMUI message dialog with one 确定 action that dismisses it,
 * sets the dismiss listener and shows the dialog at once.
 */
package ellario.wallpaper.moving.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/** A message dialog with one closing action. */
class MessageDialogs {
    static QMUIDialog show(Activity activity, String title, String message, DialogInterface.OnDismissListener onDismiss) {
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .addAction("确定", (d, index) -> d.dismiss())
                .create();
        // The listener fires on any dismissal, by the button or otherwise, so callers get one
        // callback for closing.
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }
}
