/*
 * Draws the board's grid, the pieces held in its GameLogic's board array, a thicker ring on the
 * selected piece and dots on the last move's two squares. It also turns finger-down touches into
 * square indices for GameLogic.tap. onSizeChanged sets the cell size and offsets that px, py and
 * the touch mapping share, so drawing and taps depend on it having run. GameLogic calls refresh
 * after every change, which toggles a progress view and schedules onDraw.
 */
package ellario.wallpaper.moving.view.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import magic.gamebox.player.R;

/** Draws the board of the game against the computer and hands the player's taps to its GameLogic. */
public class GameBoardView extends View {
    /**
     * Indexed by the piece's absolute kind; index 0 is a blank that is never drawn, because empty
     * squares are skipped.
     */
    private static final String RED_NAMES = " 帅仕相马车炮兵";
    private static final String BLACK_NAMES = " 将士象马车炮卒";
    /** Per piece style (R.array.layout_piece_style): red face, black face, board. */
    private static final int[][] THEMES = {
            {Color.rgb(198, 40, 40), Color.rgb(33, 33, 33), Color.rgb(240, 217, 165)},
            {Color.rgb(21, 101, 192), Color.rgb(46, 125, 50), Color.rgb(232, 245, 233)}};
    /**
     * The logic keeps a reference back to this view so that each change it makes can call refresh.
     */
    private final GameLogic logic = new GameLogic(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int theme;
    private float cell, left, top;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameLogic getGameLogic() {
        return logic;
    }

    public void setPieceTheme(int theme) {
        // Clamped so that any out-of-range style index picks the nearest theme instead of failing
        // in onDraw.
        this.theme = Math.max(0, Math.min(THEMES.length - 1, theme));
        invalidate();
    }

    /** Redraws; game_progress shows while the computer thinks. */
    void refresh(boolean thinking) {
        // Looked up through the root view on every call, so the progress view may sit anywhere in
        // the window; when there is none, only the redraw happens.
        View progress = getRootView().findViewById(R.id.game_progress);
        if (progress != null) progress.setVisibility(thinking ? VISIBLE : GONE);
        invalidate();
    }

    private float px(int x) {
        return left + x * cell;
    }

    private float py(int y) {
        return top + y * cell;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The 9 files and 10 ranks span 8 and 9 cells between intersections, so dividing by 9 and
        // 10 leaves a half-cell margin for edge pieces. For example, 900x1200 gives cell 100, left
        // 50 and top 150.
        cell = Math.min(w / 9f, h / 10f);
        left = (w - 8 * cell) / 2;
        top = (h - 9 * cell) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = THEMES[theme];
        canvas.drawColor(colors[2]);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2);
        for (int y = 0; y < 10; y++) canvas.drawLine(px(0), py(y), px(8), py(y), paint);
        for (int x = 0; x < 9; x++) {
            boolean edge = x == 0 || x == 8;
            // Inner files stop at rank 4 and start again at rank 5, leaving the river open; the
            // two edge files run the full height.
            canvas.drawLine(px(x), py(0), px(x), py(edge ? 9 : 4), paint);
            if (!edge) canvas.drawLine(px(x), py(5), px(x), py(9), paint);
        }
        // Palace diagonals cover files 3–5, over ranks 0–2 at the top and ranks 7–9 at the bottom.
        for (int y : new int[]{0, 7}) {
            canvas.drawLine(px(3), py(y), px(5), py(y + 2), paint);
            canvas.drawLine(px(5), py(y), px(3), py(y + 2), paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell * 0.55f);
        for (int sq = 0; sq < 90; sq++) {
            int p = logic.board[sq];
            if (p == 0) continue;
            float cx = px(sq % 9), cy = py(sq / 9);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(250, 240, 220));
            canvas.drawCircle(cx, cy, cell * 0.45f, paint);
            paint.setColor(p > 0 ? colors[0] : colors[1]);
            paint.setStyle(Paint.Style.STROKE);
            // A 6-pixel ring marks the selected square.
            paint.setStrokeWidth(sq == logic.selected ? 6 : 2);
            canvas.drawCircle(cx, cy, cell * 0.42f, paint);
            paint.setStyle(Paint.Style.FILL);
            String name = String.valueOf((p > 0 ? RED_NAMES : BLACK_NAMES).charAt(Math.abs(p)));
            canvas.drawText(name, cx, cy + cell * 0.2f, paint);
        }
        if (logic.lastMove >= 0) {
            paint.setColor(Color.rgb(255, 160, 0));
            // Unpacks lastMove (from << 8 | to) into its two squares and puts a small dot just
            // above each.
            for (int sq : new int[]{logic.lastMove >> 8, logic.lastMove & 255}) {
                canvas.drawCircle(px(sq % 9), py(sq / 9) - cell * 0.45f, cell * 0.08f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && cell > 0) {
            // Rounds to the nearest intersection, so a tap within half a cell of a point picks
            // that point; taps outside the grid are dropped.
            int x = Math.round((event.getX() - left) / cell), y = Math.round((event.getY() - top) / cell);
            if (x >= 0 && x < 9 && y >= 0 && y < 10) logic.tap(y * 9 + x);
        }
        // Always claims the event, even when ignored, so later events of the same gesture keep
        // coming here.
        return true;
    }
}
