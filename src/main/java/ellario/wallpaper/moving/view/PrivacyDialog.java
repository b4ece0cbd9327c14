/*
 * First-launch privacy prompt backed by the private "privacy" preferences file. Once "agreed" is
 * true, showIfNeeded returns false and the caller goes on; otherwise it shows a dialog whose two
 * buttons report to the listener.
 */
package ellario.wallpaper.moving.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import ellario.wallpaper.moving.activity.PrivacyActivity;
import magic.gamebox.player.R;

/** The privacy agreement asked for on the first launch; the answer "agree" is remembered. */
public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnPrivacyListener {
        void onAgree();

        void onDeny();
    }

    /** Shows the dialog unless the user agreed before; true when it showed it. */
    public static boolean showIfNeeded(Activity activity, OnPrivacyListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back and taps outside cannot close the dialog, so only agree or deny ends it.
        dialog.setCancelable(false);
        // These open PrivacyActivity, with 0 for the privacy text and 1 for the agreement, while
        // the dialog stays open.
        dialog.findViewById(R.id.tv_privacy).setOnClickListener(v -> PrivacyActivity.launch(activity, 0));
        dialog.findViewById(R.id.tv_agreement).setOnClickListener(v -> PrivacyActivity.launch(activity, 1));
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // Only agreeing is saved, so after a deny the dialog shows again on the next call.
            prefs.edit().putBoolean(KEY_AGREED, true).apply();
            dialog.dismiss();
            listener.onAgree();
        });
        dialog.findViewById(R.id.btn_deny).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDeny();
        });
        dialog.show();
        // True tells the caller to wait for onAgree or onDeny before going on.
        return true;
    }
}
