/*
 * Shows the shared message dialog titled 关于, with the app name, the game line and the company name
 * from string resources.
 */
package ellario.wallpaper.moving.view;

import android.app.Activity;
import android.content.DialogInterface;

import magic.gamebox.player.R;

/** What the chess game is and who made it. */
public class AboutDialog {
    public static void show(Activity activity, DialogInterface.OnDismissListener onDismiss) {
        MessageDialogs.show(activity, "关于",
                activity.getString(R.string.app_name) + " · 中国象棋双人对战\n" + activity.getString(R.string.companyname), onDismiss);
    }
}
