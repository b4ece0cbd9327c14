/*
 * Runs a board game screen. initViews reads the settings from AppPrefs, builds a SoundPool, then
 * takes the GameLogic owned by the board view and either resumes the position saved under
 * "PREF_LAST_FEN" or starts a new game. GameLogic reports back through the GameView methods to
 * show messages and play sounds, and postMessage moves messages onto the UI thread. onResume
 * re-reads the settings so edits made in GameSetActivity apply on return. onDestroy saves the
 * current position so the next launch resumes it.
 */
package ellario.wallpaper.moving.activity;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.repository.AppPrefs;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.view.game.GameBoardView;
import ellario.wallpaper.moving.view.game.SoundIds;
import ellario.wallpaper.moving.view.game.GameLogic;
import ellario.wallpaper.moving.view.game.GameView;

import java.util.LinkedList;

import magic.gamebox.player.R;

public class GameActivity extends AdActivity implements GameView {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.game_board)
    GameBoardView mGameBoard;
    @BindView(R.id.game_progress)
    ProgressBar mGameProgress;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Settings cached from AppPrefs by loadPrefs and refreshed on every onResume; initGame reads
     * them, so loadPrefs must run first.
     */
    private int pieceStyle;
    private boolean whoFirst;
    private boolean soundOn;
    private int handicap;
    private int level;

    private SoundPool soundPool;
    /**
     * Ids returned by SoundPool.load, in the same order as SoundIds.SOUND_RES_IDS, so a position
     * in that table is also a position here.
     */
    private LinkedList<Integer> soundIds;

    private GameLogic gameLogic;

    /**
     * The activity is registered as the logic's view before newGame or loadGame runs, so any
     * callback made during setup already has a target.
     */
    private void initGame() {
        gameLogic = mGameBoard.getGameLogic();
        gameLogic.setGameView(this);
        gameLogic.setLevel(level);

        // load configurations
        mGameBoard.setPieceTheme(pieceStyle);

        // A missing or empty saved position means a fresh game with the current whoFirst and
        // handicap; otherwise the saved string is loaded and a tip is shown first.
        String fenStr = AppPrefs.INSTANCE.getPrefs().getString("PREF_LAST_FEN", "");
        if (TextUtils.isEmpty(fenStr)) {
            gameLogic.newGame(whoFirst, handicap);
        } else {
            showTip(getString(R.string.load_last_game_finish));
            gameLogic.loadGame(whoFirst, fenStr);
        }
    }

    private void initSounds() {
        soundIds = new LinkedList<>();
        int[] sounds = SoundIds.SOUND_RES_IDS;
        int soundCount = sounds.length;

        // initialize sound pool with new change for API level 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder exists only from API 21; older devices use the constructor on the
            // music stream. Max streams equals the number of sounds, so every sound can play at
            // the same time.
            soundPool = new SoundPool.Builder().setMaxStreams(soundCount).build();
        } else {
            soundPool = new SoundPool(soundCount, AudioManager.STREAM_MUSIC, 0);
        }

        // then load them into a list to use later
        for (int soundId : sounds) {
            // load is asynchronous: the id is stored at once, but a play call made before loading
            // finishes gives no sound.
            soundIds.add(soundPool.load(this, soundId, 1));
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    private void onSettingClick(View view) {
        GameSetActivity.start(context);
    }

    private void displayMessage(String msg) {
        showTip(msg);
    }

    private void loadPrefs() {

        soundOn = AppPrefs.INSTANCE.getPrefs().getBoolean(getString(R.string.pref_sound_key), true);
        // Handicap, piece style and level are stored as strings and parsed here, so a non-numeric
        // stored value throws NumberFormatException; the defaults are sound on, whoFirst false,
        // and 0 for the rest.
        handicap = Integer.parseInt(AppPrefs.INSTANCE.getPrefs().getString(getString(R.string.pref_handicap_key), "0"));
        whoFirst = AppPrefs.INSTANCE.getPrefs().getBoolean(getString(R.string.pref_who_first_key), false);
        pieceStyle = Integer.parseInt(AppPrefs.INSTANCE.getPrefs().getString(getString(R.string.pref_piece_style_key), "0"));
        level = Integer.parseInt(AppPrefs.INSTANCE.getPrefs().getString(getString(R.string.pref_level_key), "0"));

    }

    private void showTip(String msg) {
        showFailTip(topBar, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        ImageButton settings = topBar.addRightImageButton(R.mipmap.game_setting_icon,R.id.top_bar_right_image);
        settings.setColorFilter(Color.BLACK);
        settings.setOnClickListener(view -> onSettingClick(view));
        // Settings load before initSounds and initGame because the game setup needs level,
        // pieceStyle, whoFirst and handicap.
        loadPrefs();
        if (level == 0){
            topBar.setTitle("");
        }else if (level == 1){
            topBar.setTitle("");
        }else if (level == 2){
            topBar.setTitle("");
        }else if (level == 3){
            topBar.setTitle("");
        }else if (level == 4){
            topBar.setTitle("");
        }

        initSounds();
        initGame();
    }

    protected void startNewGame() {
        gameLogic.newGame(whoFirst, handicap);
        showTip(getString(R.string.new_game_started));
    }


    @Override
    public void showMessage(int strId) {
        // Goes through postMessage so the tip is shown on the UI thread whichever thread calls
        // this.
        postMessage(getString(strId));
    }

    @Override
    public void playSound(int idx) {
        // Silent when the pool is absent or sound is off. idx must index SOUND_RES_IDS or get
        // throws; play uses full left and right volume, priority 0, no loop and normal rate.
        if (soundPool != null && soundOn) {
            int soundId = soundIds.get(idx);
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }

    @Override
    public void onBoardUpdated() {
    }

    public void postMessage(final String msg) {
        runOnUiThread(() -> displayMessage(msg));
    }

    @Override
    public void onGameEnd() {

    }

    @Override
    protected void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }

        // The key must match the literal read in initGame, or the saved game is never resumed.
        AppPrefs.INSTANCE.putString("PREF_LAST_FEN", gameLogic.getFen());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // re-load configurations
        loadPrefs();
        gameLogic.setLevel(level);
        mGameBoard.setPieceTheme(pieceStyle);
        // redraw Game Board
        mGameBoard.invalidate();
    }

    @OnClick
    public void onViewClick(View view) {
        // Restart starts fresh from whoFirst and handicap and ignores the saved position, like
        // startNewGame.
        switch (view.getId()) {
            case R.id.menu_retract:
                gameLogic.retract();
                break;
            case R.id.menu_restart:
                gameLogic.newGame(whoFirst, handicap);
                showTip(getString(R.string.new_game_started));
                break;
        }
    }
}
