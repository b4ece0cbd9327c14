/*
 * Tests the board game screen and its settings screen through AppPrefs and GameBoardView's
 * position string. tap turns a board intersection into pixels and sends a touch down. After a
 * player move the computer answers on another thread, so await waits until the position string
 * ends in " w" again.
 */
package ellario.wallpaper.moving.activity;

import static ellario.wallpaper.moving.Ui.await;
import static ellario.wallpaper.moving.Ui.findText;
import static ellario.wallpaper.moving.Ui.idle;
import static ellario.wallpaper.moving.Ui.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ellario.wallpaper.moving.repository.AppPrefs;
import ellario.wallpaper.moving.view.game.GameBoardView;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static String fen(GameActivity game) {
        return ((GameBoardView) game.findViewById(R.id.game_board)).getGameLogic().getFen();
    }

    /** Taps the board intersection x, y as a player would. */
    private static void tap(GameActivity game, int x, int y) {
        View board = game.findViewById(R.id.game_board);
        // The cell is the smaller of width / 9 and height / 10, so the 9 by 10 grid of points fits
        // the view. The grid is then centred: 9 points span 8 gaps.
        float cell = Math.min(board.getWidth() / 9f, board.getHeight() / 10f);
        // For a 900 × 1200 board, cell = min(100, 120) = 100, px = (900 − 800) / 2 + 100x = 50 +
        // 100x and py = (1200 − 900) / 2 + 100y = 150 + 100y. So (1, 9) lands at (150, 1050).
        float px = (board.getWidth() - 8 * cell) / 2 + x * cell, py = (board.getHeight() - 9 * cell) / 2 + y * cell;
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the test relies on the board acting on a down event.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
    }

    @Test
    public void aNewGameFollowsTheSettingsAndTheLastGameComesBack() {
        // Handicap "1" leaves the bottom row without the piece on its second file, as the position
        // string's ending shows.
        AppPrefs.INSTANCE.putString("pref_handicap", "1");
        ActivityController<GameActivity> first = Robolectric.buildActivity(GameActivity.class).setup();
        String fen = fen(first.get());
        assertTrue(fen, fen.endsWith("/R1BAKABNR w"));
        // Destroying the activity stores the position under PREF_LAST_FEN. The next GameActivity
        // loads it and says so in a dialog.
        first.pause().stop().destroy();
        assertEquals(fen, AppPrefs.INSTANCE.getPrefs().getString("PREF_LAST_FEN", ""));
        GameActivity again = Robolectric.setupActivity(GameActivity.class);
        assertEquals(fen, fen(again));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已载入上次的棋局"));
    }

    @Test
    public void thePlayersLegalMoveGetsTheComputersAnswer() throws Exception {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        // The horse at (1, 9) cannot reach (3, 8) because the point beside it, (2, 9), is
        // occupied, so the position must be unchanged.
        tap(game, 1, 9);
        tap(game, 3, 8);
        assertTrue("horse leg blocked: nothing moved", fen(game).startsWith("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w"));
        // Moving the cannon from (1, 7) to (4, 7) shows the progress view while the computer
        // thinks. The progress view is hidden once it is red's turn again.
        tap(game, 1, 7);
        tap(game, 4, 7);
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_progress).getVisibility());
        await(() -> fen(game).endsWith(" w"));
        assertEquals(View.GONE, game.findViewById(R.id.game_progress).getVisibility());
        assertFalse(fen(game).contains("/1C5C1/"));

        // Retract takes back both the player's move and the computer's reply, giving the starting
        // position again.
        game.findViewById(R.id.menu_retract).performClick();
        idle();
        assertEquals("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w", fen(game));
        tap(game, 0, 6);
        tap(game, 0, 5);
        await(() -> fen(game).endsWith(" w"));
        game.findViewById(R.id.menu_restart).performClick();
        idle();
        assertEquals("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w", fen(game));
    }

    @Test
    public void settingsAreStoredAndReadAgainOnResume() throws Exception {
        GameSetActivity set = Robolectric.setupActivity(GameSetActivity.class);
        // check1 turns sound off and check3 sets the computer to move first, as the pref asserts
        // show. view2 and view4 open list dialogs whose choices are stored as the strings "2" and
        // "1".
        set.findViewById(R.id.check1).performClick();
        idle();
        set.findViewById(R.id.check3).performClick();
        idle();
        assertFalse(AppPrefs.INSTANCE.getPrefs().getBoolean("pref_sound", true));
        assertTrue(AppPrefs.INSTANCE.getPrefs().getBoolean("pref_who_first", false));
        assertEquals(R.mipmap.game_checked, shadowOf(set.findViewById(R.id.check3).getBackground()).getCreatedFromResId());
        set.findViewById(R.id.view2).performClick();
        idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "让双马");
        idle();
        assertEquals("2", AppPrefs.INSTANCE.getPrefs().getString("pref_handicap", ""));
        assertEquals("先走一方让子(重开局生效)：让双马", ((TextView) set.findViewById(R.id.tv3)).getText().toString());
        set.findViewById(R.id.view4).performClick();
        idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "蓝绿清新");
        idle();
        assertEquals("1", AppPrefs.INSTANCE.getPrefs().getString("pref_piece_style", ""));

        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        // With who-first set and the handicap saved above, the computer opens. No lowercase n in
        // the position means the first mover played without its horses.
        await(() -> fen(game).endsWith(" w"));
        String fen = fen(game);
        assertFalse("the computer moved first without its horses: " + fen, fen.contains("n"));
    }
}
