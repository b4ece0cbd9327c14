/*
 * Drives ChessGameActivity and the chess tab through their views. open() creates the activity and
 * takes the shared default Board, which the activity's game view works on. tap() sends a single
 * touch-down to the game view at a point derived from a board cell. Tests press the start, pause,
 * restart, music, sound, help, about and exit buttons. They then read back the timer texts, the
 * selected-piece image and the board state.
 */
package ellario.wallpaper.moving.view.chess;

import static ellario.wallpaper.moving.Ui.idle;
import static ellario.wallpaper.moving.Ui.seconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.activity.ChessGameActivity;
import ellario.wallpaper.moving.fragment.ChessFragment;
import ellario.wallpaper.moving.view.chess.c.Piece;
import ellario.wallpaper.moving.view.chess.c.PieceId;
import ellario.wallpaper.moving.view.chess.c.Side;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class ChessGameTest {
    private ChessGameActivity game;
    private Board board;

    private void open() {
        game = Robolectric.setupActivity(ChessGameActivity.class);
        // Board.getDefault returns the board the activity plays on, so moves made by taps show up
        // in this field.
        board = Board.getDefault(game);
    }

    private void click(int id) {
        game.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Only ACTION_DOWN is sent, so the view has to act on the press alone. The x coordinate adds
     * one eighteenth of App.screenWidth to the cell's getRow value, and the y coordinate adds 5 to
     * getCol.
     */
    private void tap(int x, int y) {
        BoardCell cell = board.getCells()[x][y];
        float px = cell.getRow() + App.screenWidth / 18f, py = cell.getCol() + 5;
        long t = SystemClock.uptimeMillis();
        game.findViewById(R.id.game_view).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
    }


    @Test
    public void theTabsStartButtonOpensTheGame() {
        // The start button on ChessFragment's tab opens ChessGameActivity.
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChessFragment()).commitNow();
        host.findViewById(R.id.qib_start).performClick();
        idle();
        assertEquals(ChessGameActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapsSelectThenMoveThePieceOfTheSideToMove() {
        open();
        click(R.id.start);
        Piece soldier = board.getPieceById(PieceId.HongBingOne.ordinal());
        // Red moves first: tapping black's piece at (0,3) selects nothing, so the selection image
        // stays empty.
        tap(0, 3);
        assertNull("black may not move first", ((ImageView) game.findViewById(R.id.select_pieces)).getDrawable());
        // Tapping red's soldier at (0,6) selects it. Tapping (0,5) then moves it one step forward
        // and hands the turn to black.
        tap(0, 6);
        assertNotNull(((ImageView) game.findViewById(R.id.select_pieces)).getDrawable());
        tap(0, 5);
        assertSame(soldier, board.getCells()[0][5].getPiece());
        assertEquals(Side.Hei, board.getTurn());
        // Black answers by stepping its general from (4,0) to (4,1), which empties the old cell
        // and returns the turn to red.
        tap(4, 0);
        tap(4, 1);
        assertSame(board.getPieceById(PieceId.HeiJiang.ordinal()), board.getCells()[4][1].getPiece());
        assertNull(board.getCells()[4][0].getPiece());
        assertEquals(Side.Hong, board.getTurn());
    }

    @Test
    public void startPauseAndRestartRunAndStopTheClocks() {
        open();
        // Once started, the per-move countdown falls from 60 while the total clock counts up:
        // after three seconds they read 57 and 00:03.
        assertEquals("倒计时：60秒", text(R.id.timer));
        click(R.id.start);
        seconds(3);
        assertEquals("倒计时：57秒", text(R.id.timer));
        assertEquals("总时间：00:03", text(R.id.alltime));
        // Pause freezes the total clock, so five more seconds leave it at 00:03. After start is
        // pressed again, two seconds bring it to 00:05.
        click(R.id.pause);
        seconds(5);
        assertEquals("总时间：00:03", text(R.id.alltime));
        click(R.id.start);
        seconds(2);
        assertEquals("总时间：00:05", text(R.id.alltime));
        // Restart puts the moved soldier back, empties (0,5), resets the countdown to 60 and gives
        // the turn back to red.
        tap(0, 6);
        tap(0, 5);
        click(R.id.restart);
        assertEquals("倒计时：60秒", text(R.id.timer));
        assertNull(board.getCells()[0][5].getPiece());
        assertEquals(Side.Hong, board.getTurn());
    }

    @Test
    public void musicAndSoundButtonsToggle() {
        open();
        // App.playing is a static flag that the music button toggles; the sound button only
        // changes its own label.
        assertTrue(App.playing);
        assertEquals("音乐：开", text(R.id.music));
        click(R.id.music);
        assertFalse(App.playing);
        assertEquals("音乐：关", text(R.id.music));
        click(R.id.music);
        assertTrue(App.playing);
        click(R.id.sound);
        assertEquals("音效：关", text(R.id.sound));
        click(R.id.sound);
        assertEquals("音效：开", ((Button) game.findViewById(R.id.sound)).getText().toString());
    }

    @Test
    public void helpAndAboutPauseTheGameUntilClosedAndExitCloses() {
        open();
        click(R.id.start);
        // Each dialog stops the total clock while it is open, and dismissing it lets the clock run
        // again.
        for (int id : new int[]{R.id.help, R.id.about}) {
            click(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            String before = text(R.id.alltime);
            seconds(3);
            assertEquals(before, text(R.id.alltime));
            dialog.dismiss();
            seconds(2);
            assertFalse(before.equals(text(R.id.alltime)));
        }
        // Exit finishes the activity.
        click(R.id.exit);
        assertTrue(game.isFinishing());
    }
}
