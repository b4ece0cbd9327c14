/*
 * Settings screen for the game. loadPrefs reads sound, who-moves-first, handicap and piece style
 * from AppPrefs and paints the checkmarks and labels, and each change is written straight back
 * through AppPrefs under the same keys GameActivity reads in onResume. Handicap and piece style
 * are picked in checkable dialogs. The item index is the stored value, and the same index picks
 * the label from the matching string array.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import ellario.wallpaper.moving.repository.AppPrefs;
import ellario.wallpaper.moving.base.BaseActivity;

import magic.gamebox.player.R;

public class GameSetActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.check1)
    ImageView checkYinxiao;
    @BindView(R.id.check3)
    ImageView checkXianzou;
    @BindView(R.id.tv3)
    TextView tvRangzi;
    @BindView(R.id.tv6)
    TextView tvStyle;
    /**
     * handicap and pieceStyle are indexes into R.array.open_board_types and
     * R.array.layout_piece_style; soundOn and whoFirst mirror the stored booleans.
     */
    private int pieceStyle;

    private boolean soundOn;
    private boolean whoFirst;
    private int handicap;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * which is the tapped row's position in open_board_types. It is stored as a string because it
     * is read back with Integer.parseInt; for example, tapping the third row stores "2".
     */
    private void onHandicapSelected(DialogInterface dialog, int which) {
        AppPrefs.INSTANCE.putString(
                getString(R.string.pref_handicap_key),
                String.valueOf(which));

        handicap = which;
        updateHandicapText();
        dialog.dismiss();
    }

    /**
     * Same flow as the handicap choice, using the layout_piece_style array.
     */
    private void onPieceStyleSelected(DialogInterface dialog, int which) {
        AppPrefs.INSTANCE.putString(
                getString(R.string.pref_piece_style_key),
                String.valueOf(which));

        pieceStyle = which;
        updatePieceStyleText();
        dialog.dismiss();
    }

    private void loadPrefs() {
        soundOn = AppPrefs.INSTANCE.getPrefs().getBoolean(getString(R.string.pref_sound_key), true);
        // A stored index at or beyond the array's length makes updateHandicapText or
        // updatePieceStyleText throw ArrayIndexOutOfBoundsException.
        handicap = Integer.parseInt(AppPrefs.INSTANCE.getPrefs().getString(getString(R.string.pref_handicap_key), "0"));
        whoFirst = AppPrefs.INSTANCE.getPrefs().getBoolean(getString(R.string.pref_who_first_key), false);
        pieceStyle = Integer.parseInt(AppPrefs.INSTANCE.getPrefs().getString(getString(R.string.pref_piece_style_key), "0"));
        // update UI
        updateSoundCheck();
        updateWhoFirstCheck();
        updateHandicapText();
        updatePieceStyleText();
    }

    private void showHandicapDialog() {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(context)
                .setTitle("");
        // Pre-checks the stored choice so the dialog opens on the current value.
        builder.setCheckedIndex(handicap);
        builder.addItems(getResources().getStringArray(R.array.open_board_types),
                (dialog, which) -> onHandicapSelected(dialog,which)).show();
    }

    private void showPieceStyleDialog() {
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(context)
                .setTitle("");
        builder.setCheckedIndex(pieceStyle);
        builder.addItems(getResources().getStringArray(R.array.layout_piece_style),
                (dialog, which) -> onPieceStyleSelected(dialog,which)).show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameSetActivity.class);
        context.startActivity(intent);
    }

    private void updateWhoFirstCheck() {
        checkXianzou.setBackgroundResource(whoFirst ? R.mipmap.game_checked : R.mipmap.game_uncheck);
    }

    private void updateHandicapText() {
        String[] openBoardTypes = getResources().getStringArray(R.array.open_board_types);
        // The label says the handicap applies when a game is restarted, which matches GameActivity
        // using handicap only in newGame.
        tvRangzi.setText("先走一方让子(重开局生效)："+openBoardTypes[handicap]);

    }

    private void updatePieceStyleText() {
        String[] pieceStyles = getResources().getStringArray(R.array.layout_piece_style);
        tvStyle.setText("棋子在棋盘中的样式："+pieceStyles[pieceStyle]);
    }

    private void updateSoundCheck() {
        checkYinxiao.setBackgroundResource(soundOn ? R.mipmap.game_checked : R.mipmap.game_uncheck);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_set;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        loadPrefs();
    }

    @OnClick
    void onViewClick(View v) {
        // Each toggle flips its field, redraws the icon, then saves. The dialog rows save nothing
        // until an item is picked.
        switch (v.getId()) {
            case R.id.check3:
                whoFirst = !whoFirst;
                updateWhoFirstCheck();
                AppPrefs.INSTANCE.putBoolean(
                        getString(R.string.pref_who_first_key),
                        whoFirst);
                break;
            case R.id.check1:
                soundOn = !soundOn;
                updateSoundCheck();
                AppPrefs.INSTANCE.putBoolean(
                        getString(R.string.pref_sound_key),
                        soundOn);
                break;
            case R.id.view2:
                showHandicapDialog();
                break;
            case R.id.view4:
                showPieceStyleDialog();
                break;
        }
    }
}
