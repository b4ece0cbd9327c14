/*
 * Privacy gate in front of SplashActivity: showIfNeeded reports whether it displayed the dialog.
 * If it did, agreeing opens SplashActivity and finishes, while denying only finishes. If it did
 * not, SplashActivity opens straight away and this activity finishes.
 */
package ellario.wallpaper.moving.activity;

import android.content.Intent;

import ellario.wallpaper.moving.base.BaseActivity;
import ellario.wallpaper.moving.view.PrivacyDialog;

import magic.gamebox.player.R;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        boolean showDialog = PrivacyDialog.showIfNeeded(this, new PrivacyDialog.OnPrivacyListener() {
            @Override
            public void onDeny() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }
        });
        if (!showDialog) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
