/*
 * Custom view for the two-player board. init loads and sets up the board, initTimer binds the two
 * text views, and start posts a one-second tick that counts the total time up and the move
 * countdown down. Tapping a piece of the side to move selects it; tapping elsewhere tries to move
 * the selection. A successful move or a timeout passes the turn and resets the countdown. init and
 * initTimer must come before start, restart and touches, because these use the board and both text
 * views.
 */
package ellario.wallpaper.moving.view.chess;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ellario.wallpaper.moving.view.chess.c.Piece;
import ellario.wallpaper.moving.view.chess.c.Side;

/**
 * The two-player board: draws Board.getDefault, turns taps into a selection and a move, and runs
 * the per-move countdown and the total time while the game is started.
 */
public class GameView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single Runnable instance, so removeCallbacks in pause cancels exactly what start and tick
     * posted.
     */
    private final Runnable tick = this::tick;
    private Board board;
    private Piece selected;
    private ImageView selectImg;
    private TextView timerView;
    private TextView allTimeView;
    /**
     * Seconds per move, set by initTimer; remaining counts down from it and is reset on every turn
     * change.
     */
    private int moveSeconds;
    private int remaining;
    private int totalSeconds;
    private boolean running;
    private boolean soundEnabled = true;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks base contexts until it reaches an Activity, since a view's context may be a wrapper
     * such as a themed one.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void init(Activity activity) {
        board = Board.getDefault(activity.getApplicationContext());
        board.initialize();
        invalidate();
    }

    public void setPiecesSelectImg(ImageView image) {
        selectImg = image;
    }

    public void initTimer(TextView timer, TextView allTime, int seconds) {
        timerView = timer;
        allTimeView = allTime;
        // remaining starts full, and showTimes writes both labels at once.
        moveSeconds = remaining = seconds;
        showTimes();
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void start() {
        // The guard keeps a second start from posting a second tick chain, which would count twice
        // per second.
        if (!running) {
            running = true;
            postDelayed(tick, 1000);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    /** Sets the board up again and restarts both clocks. */
    public void restart() {
        // Leaves running unchanged, so a running game keeps ticking on the fresh board.
        board.initialize();
        select(null);
        remaining = moveSeconds;
        totalSeconds = 0;
        showTimes();
        invalidate();
    }

    private void tick() {
        // Ends the chain if running was cleared while a tick was still queued.
        if (!running) return;
        totalSeconds++;
        // Pre-decrement: with 30 seconds per move, the thirtieth tick brings remaining to 0 and
        // passes the turn, so 0 is never shown.
        if (--remaining <= 0) {
            // The side to move ran out of time: the turn passes.
            endTurn();
        }
        showTimes();
        // Each tick posts the next one, so the chain lasts until pause.
        postDelayed(tick, 1000);
    }

    private void showTimes() {
        timerView.setText("倒计时：" + remaining + "秒");
        // Minutes and seconds, two digits each: 125 seconds shows 02:05.
        allTimeView.setText(String.format("总时间：%02d:%02d", totalSeconds / 60, totalSeconds % 60));
    }

    private void endTurn() {
        // With only two sides the turn simply flips; the countdown is refilled and the selection
        // cleared.
        board.setTurn(board.getTurn() == Side.Hong ? Side.Hei : Side.Hong);
        remaining = moveSeconds;
        select(null);
    }

    private void select(Piece piece) {
        selected = piece;
        if (selectImg != null) {
            selectImg.setImageBitmap(piece == null ? null : piece.getBitmap());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (board != null) {
            board.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while stopped lets the touch pass on; otherwise true keeps the gesture
        // coming here, though only ACTION_DOWN acts.
        if (!running || board == null) return false;
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        BoardCell cell = board.findCellAt(event.getX(), event.getY());
        if (cell == null) return true;
        Piece piece = cell.getPiece();
        // Tapping one's own piece always reselects, even when another piece is selected; any other
        // cell counts as a move target.
        if (piece != null && piece.getSide() == board.getTurn()) {
            select(piece);
        } else if (selected != null && selected.tryMove(cell.getRow(), cell.getCol())) {
            if (soundEnabled) playSoundEffect(SoundEffectConstants.CLICK);
            endTurn();
            showTimes();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so that no posted callback outlives the view.
        pause();
        super.onDetachedFromWindow();
    }
}
