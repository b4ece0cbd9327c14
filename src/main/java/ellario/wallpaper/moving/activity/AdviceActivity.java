/*
 * Collects a free-text suggestion and a contact number and closes the screen once either one is
 * non-blank. The shown submit handler only shows a toast; it does not send or store the text. The
 * views and the submit click are attached by AdviceActivity_ViewBinding, which routes btnSubmit
 * taps to onViewClick.
 */
package ellario.wallpaper.moving.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.ad.AdActivity;

import magic.gamebox.player.R;

public class AdviceActivity extends AdActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.edit_des)
    EditText editDes;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        // The title and its colour are set here in code rather than taken from the layout.
        topBar.setTitle("意见反馈").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick()
    public void onViewClick(View v) {
        // Only btnSubmit is wired to this method, and the id check ignores any other view.
        if (v.getId() == R.id.btnSubmit) {
            String advice = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // The screen refuses only when both fields are blank after trimming. For example, a
            // description of "   " with the phone "138" still counts as submitted and closes the
            // screen.
            if (advice.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }
}
