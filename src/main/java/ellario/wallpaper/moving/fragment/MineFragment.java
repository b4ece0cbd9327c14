/*
 * Shows a settings-style page with a feed ad, links to advice and privacy screens, and an icon
 * that both shows and flips the stored personalized-ad flag in AdPreferences. initViews sets the
 * icon from the flag, and viewClick, reached from the generated binding, routes taps by view id.
 */
package ellario.wallpaper.moving.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.activity.AdviceActivity;
import ellario.wallpaper.moving.activity.PrivacyActivity;
import ellario.wallpaper.moving.ad.AdFragment;
import ellario.wallpaper.moving.ad.AdPreferences;

import magic.gamebox.player.R;

public class MineFragment extends AdFragment {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {

        // Read on every view build so the icon matches the saved flag after the page is recreated.
        if (AdPreferences.isPersonalizedAdEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_user_notice, R.id.tv_provider})
    public void viewClick(View v) {
        switch (v.getId()) {

            case R.id.qib_advice:
                Intent intent = new Intent(context, AdviceActivity.class);
                startActivity(intent);
                break;

            case R.id.qib_private:
                // The same activity serves qib_private and qib_user; only the int passed (0 here,
                // 1 below) differs.
                PrivacyActivity.launch(context, 0);
                break;

            case R.id.qib_user:
                PrivacyActivity.launch(context, 1);
                break;
            case R.id.qib_user_notice:
                // 切换个性化广告开关
                if (AdPreferences.isPersonalizedAdEnabled()) {
                    // The icon, the stored flag and the toast all follow from the value read just
                    // above, so each tap flips the state exactly once.
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPreferences.setPersonalizedAdEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPreferences.setPersonalizedAdEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
