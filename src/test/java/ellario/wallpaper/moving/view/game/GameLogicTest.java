/*
 * Tests GameLogic with no view attached. Positions are loaded from FEN strings and moves are
 * checked with isLegal. The computer plays either through think() or in the background after
 * tap(). Squares are numbered y*9+x, and a move packs its from-square into the high byte and its
 * to-square into the low byte, as sq() and legal() build them.
 */
package ellario.wallpaper.moving.view.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellario.wallpaper.moving.Ui;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {
    private final GameLogic logic = new GameLogic(null);

    /**
     * For example, the red horse at (1,9) is square 82 and its target (2,7) is square 65, so the
     * move encodes as 82<<8|65 = 21057.
     */
    private static int sq(int x, int y) {
        return y * 9 + x;
    }

    private boolean legal(int fx, int fy, int tx, int ty) {
        return logic.isLegal(sq(fx, fy) << 8 | sq(tx, ty));
    }

    @Test
    public void movesFollowTheRulesThatMatter() {
        logic.loadGame(false, GameLogic.START_FEN);
        assertTrue(legal(1, 9, 2, 7));
        assertFalse("horse leg blocked", legal(1, 9, 3, 8));
        assertTrue(legal(2, 9, 4, 7));
        assertTrue("cannon takes over one screen", legal(1, 7, 1, 0));
        assertFalse("cannon lands beyond a screen", legal(1, 7, 1, 1));
        assertTrue(legal(1, 7, 1, 3));
        assertFalse("soldier steps sideways before the river", legal(0, 6, 1, 6));

        // Two generals and one red elephant. The elephant at (2,5) may not cross to (4,3), and the
        // red general may not step onto the black general's open file.
        logic.loadGame(false, "4k4/9/9/9/9/2B6/9/9/9/3K5 w");
        assertFalse("elephant crosses the river", legal(2, 5, 4, 3));
        assertTrue(legal(2, 5, 4, 7));
        assertFalse("generals face each other", legal(3, 9, 4, 9));
        // A red pawn at (3,6) fills the elephant's eye for the step to (4,7).
        logic.loadGame(false, "4k4/9/9/9/9/2B6/3P5/9/9/3K5 w");
        assertFalse("elephant eye blocked", legal(2, 5, 4, 7));

        // A black chariot on (0,9) checks the red general along the back rank. Stepping the
        // general away or putting the red chariot on (2,9) is legal; moving that chariot elsewhere
        // is not.
        logic.loadGame(false, "4k4/9/9/9/9/2R6/9/9/9/r2K5 w");
        assertTrue(logic.inCheck(1));
        assertTrue(legal(3, 9, 3, 8));
        assertTrue("blocks the check", legal(2, 5, 2, 9));
        assertFalse("leaves the general in check", legal(2, 5, 2, 4));
    }

    @Test
    public void fenRoundTripsHandicapsAndRetract() throws Exception {
        logic.newGame(false, 0);
        assertEquals(GameLogic.START_FEN, logic.getFen());
        int[] start = logic.board.clone();
        // Two taps select and move a red cannon, and the turn passes to the computer. It replies
        // in the background, so the test waits before reading the position.
        logic.tap(sq(1, 7));
        logic.tap(sq(4, 7));
        assertEquals(-1, logic.side);
        Ui.await(() -> !logic.isThinking());
        assertEquals(1, logic.side);
        String fen = logic.getFen();
        int[] afterPair = logic.board.clone();
        // Reloading the resulting FEN reproduces the same board array and the same FEN.
        logic.loadGame(false, fen);
        assertArrayEquals(afterPair, logic.board);
        assertEquals(fen, logic.getFen());

        logic.newGame(false, 0);
        logic.tap(sq(1, 7));
        logic.tap(sq(4, 7));
        Ui.await(() -> !logic.isThinking());
        // retract takes back both the human move and the reply, restoring the start position with
        // red to move.
        logic.retract();
        assertArrayEquals(start, logic.board);
        assertEquals(1, logic.side);

        // Handicap 2 empties (1,9) and (7,9), while black's horse on (1,0) remains.
        logic.newGame(false, 2);
        assertEquals(0, logic.board[sq(1, 9)]);
        assertEquals(0, logic.board[sq(7, 9)]);
        assertEquals(-GameLogic.N, logic.board[sq(1, 0)]);
        logic.setLevel(0);
        // With the computer moving first and handicap 3, (0,0) is empty and thinking starts at
        // once. The wait lets that search finish before the test ends.
        logic.newGame(true, 3);
        assertEquals(0, logic.board[sq(0, 0)]);
        assertTrue(logic.isThinking());
        Ui.await(() -> !logic.isThinking());
    }

    @Test
    public void theComputerAnswersLegallyAndTakesAFreePiece() {
        logic.loadGame(false, "4k4/9/9/9/4r4/9/9/9/1R7/3K5 w");
        // Forcing side -1 makes think() search for black.
        logic.side = -1;
        logic.setLevel(1);
        int move = logic.think();
        assertTrue(logic.isLegal(move));
        logic.loadGame(false, "4k4/9/9/9/4r4/9/9/9/4R4/3K5 w");
        logic.side = -1;
        // A red chariot on (4,8) stands undefended on black's chariot's file, so black takes it:
        // 40<<8|76 = 10316.
        assertEquals(sq(4, 4) << 8 | sq(4, 8), logic.think());
    }
}
