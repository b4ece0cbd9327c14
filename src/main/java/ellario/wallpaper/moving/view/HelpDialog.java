package ellario.wallpaper.moving.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/** How to play the two-player chess game. */
public class HelpDialog {
    public static void show(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        MessageDialogs.show(activity, "游戏帮助",
                "红方先行，双方轮流走棋。先点选己方棋子，再点目标位置。每步限时，超时由对方走棋。"
                        + "车走直线，马走日，相走田，士走斜线，炮隔子吃子，兵过河可横走。", onDismiss);
    }
}

/** A message dialog with one closing action. */
class MessageDialogs {
    static QMUIDialog show(Activity activity, String title, String message, DialogInterface.OnDismissListener onDismiss) {
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .addAction("确定", (d, index) -> d.dismiss())
                .create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }
}
