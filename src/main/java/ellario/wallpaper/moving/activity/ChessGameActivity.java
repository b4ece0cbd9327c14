/*
 * Hosts a chess game view with a side panel of buttons that start, pause and restart play, toggle
 * music and sound effects, and open the help and about dialogs. At setup it finds all views, hands
 * the buttons to BitmapLoader.setupButtons, and prepares the game view's selected-piece image and
 * timers. It then copies the global sound and music settings from App into local flags. Later
 * toggles change only these flags, the game view and the playing music. Opening a dialog pauses
 * the game and resumes it on dismiss only if it had been running.
 */
package ellario.wallpaper.moving.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.repository.BitmapLoader;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.view.chess.GameView;
import ellario.wallpaper.moving.view.AboutDialog;
import ellario.wallpaper.moving.view.HelpDialog;

import magic.gamebox.player.R;

/**
 * 象棋游戏
 */
public class ChessGameActivity extends AdActivity implements View.OnClickListener {
    private Button startButton; // 开始按钮
    private Button pauseButton; // 暂停按钮
    private Button restartButton; // 重新开始按钮
    private Button musicButton; // 音乐按钮
    private Button soundButton; // 音效按钮
    private Button helpButton; // 帮助按钮
    private Button aboutButton; // 关于按钮
    private Button exitButton; // 退出按钮
    private ImageView piecesImage; // 显示选中的棋子
    private TextView timerView; // 计时器
    private TextView allTimeView; // 显示所有时间
    private GameView gameView; // 自定义游戏视图
    private boolean soundOn; // 音效是否开启
    private boolean musicOn; // 音乐是否开启

    /**
     * 获取布局文件ID。
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_chess;
    }

    /**
     * 初始化视图。
     */
    @Override
    protected void initViews() {
        setupViews();
    }

    /**
     * 初始化所有视图控件，并进行相关逻辑的初始化
     */
    private void setupViews() {
        piecesImage = findViewById(R.id.select_pieces);
        timerView = findViewById(R.id.timer);
        allTimeView = findViewById(R.id.alltime);
        startButton = findViewById(R.id.start);
        pauseButton = findViewById(R.id.pause);
        restartButton = findViewById(R.id.restart);
        musicButton = findViewById(R.id.music);
        soundButton = findViewById(R.id.sound);
        helpButton = findViewById(R.id.help);
        aboutButton = findViewById(R.id.about);
        exitButton = findViewById(R.id.exit);
        gameView = findViewById(R.id.game_view);

        // Passes this activity, which implements View.OnClickListener, along with the eight
        // buttons whose ids onClick handles.
        BitmapLoader.setupButtons(ChessGameActivity.this, startButton, pauseButton, restartButton, musicButton, soundButton, helpButton, aboutButton, exitButton);
        gameView.init(gameView.getActivity()); // 设置游戏视图的活动
        gameView.setPiecesSelectImg(piecesImage);
        // The timer setup gets both text views, one for the countdown and one for the total.
        gameView.initTimer(timerView, allTimeView, 60); // 设置计时显示控件及时长

        // The initial state is read from App once. The toggles in onClick change only these
        // fields, the game view and the music, never App.soundOn or App.musicOn.
        soundOn = App.soundOn;
        musicOn = App.musicOn;
        // 音效设置
        if (!soundOn) {
            BitmapLoader.setButtonText(soundButton, "音效：关");
            gameView.setSoundEnabled(false);
        } else {
            BitmapLoader.setButtonText(soundButton, "音效：开");
            gameView.setSoundEnabled(true);
        }
        // 音乐设置
        if (!musicOn) {
            BitmapLoader.setButtonText(musicButton, "音乐：关");
            App.stopMusic();
        } else {
            BitmapLoader.setButtonText(musicButton, "音乐：开");
            App.playMusic(1);
        }
    }

    /**
     * Adds nothing to the base teardown. Music stopping or continuing is left to whatever App is
     * doing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当有按钮被点击时，将调用此处理程序
     *
     * @param v 被点击的按钮
     */
    @Override
    public void onClick(View v) {
        // Ids not listed below fall through and do nothing.
        switch (v.getId()) {
            case R.id.start:
                // 开始游戏
                gameView.start();
                break;
            case R.id.restart:
                // 重新开始游戏
                gameView.restart();
                break;
            case R.id.pause:
                // 暂停游戏
                gameView.pause();
                break;
            case R.id.music:
                // 开启或关闭音乐设置
                if (musicOn) {
                    App.stopMusic();
                    musicOn = false;
                    BitmapLoader.setButtonText(musicButton, "音乐：关");
                } else {
                    App.playMusic(1);
                    musicOn = true;
                    BitmapLoader.setButtonText(musicButton, "音乐：开");
                }
                break;
            case R.id.sound:
                // 开启或关闭音效设置
                if (soundOn) {
                    gameView.setSoundEnabled(false);
                    BitmapLoader.setButtonText(soundButton, "音效：关");
                    soundOn = false;
                } else {
                    gameView.setSoundEnabled(true);
                    BitmapLoader.setButtonText(soundButton, "音效：开");
                    soundOn = true;
                }
                break;
            case R.id.help:
                // 显示帮助
                final boolean helpRunning = gameView.isRunning();
                gameView.pause();
                HelpDialog.show(ChessGameActivity.this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (helpRunning) gameView.start();
                    }
                });
                break;
            // About uses the same pause-and-maybe-resume rule as Help, with its own captured flag.
            case R.id.about:
                final boolean aboutRunning = gameView.isRunning();
                gameView.pause();
                AboutDialog.show(ChessGameActivity.this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (aboutRunning) gameView.start();
                    }
                });
                break;
            case R.id.exit:
                finish();
                break;
        }
    }
}
