/*
 * Shows the shared message dialog titled 游戏帮助 with fixed rules text: who moves first, how to
 * select and move, the move time limit and how each piece moves.
 */
package ellario.wallpaper.moving.view;

import android.app.Activity;
import android.content.DialogInterface;

/** How to play the two-player chess game. */
public class HelpDialog {
    public static void show(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        MessageDialogs.show(activity, "游戏帮助",
                "红方先行，双方轮流走棋。先点选己方棋子，再点目标位置。每步限时，超时由对方走棋。"
                        + "车走直线，马走日，相走田，士走斜线，炮隔子吃子，兵过河可横走。", onDismiss);
    }
}
