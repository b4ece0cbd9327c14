/*
 * Tests the chess move rules against the default Board, reset to its starting layout before each
 * test so moves never carry over between tests. valid() asks a piece kind's MoveRule, chosen by
 * matching the PieceId name, whether a move is allowed without making it. tryMove() on a Piece
 * both checks and performs the move, updating cells, captured pieces and later rule results. Cells
 * are (x, y): red starts on y 6 to 9 and black on y 0 to 3.
 */
package ellario.wallpaper.moving.view.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ellario.wallpaper.moving.view.chess.c.Piece;
import ellario.wallpaper.moving.view.chess.c.PieceId;
import ellario.wallpaper.moving.view.chess.c.Rules;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Board board;

    @Before
    public void setUp() {
        board = Board.getDefault(RuntimeEnvironment.getApplication());
        board.initialize();
    }

    private Piece piece(PieceId id) {
        return board.getPieceById(id.ordinal());
    }

    /**
     * Only checks the move; the board is left untouched.
     */
    private boolean valid(PieceId id, int x, int y) {
        Piece p = piece(id);
        return ruleOf(id).isValidMove(p, x, y);
    }

    /**
     * Picks the rule by substrings of the enum name, and a name matching none falls through to the
     * general's rule.
     */
    private static ellario.wallpaper.moving.view.chess.c.MoveRule ruleOf(PieceId id) {
        String name = id.name();
        if (name.contains("Ma")) return Rules.horse;
        if (name.contains("Xiang")) return Rules.elephant;
        if (name.contains("Che")) return Rules.chariot;
        if (name.contains("Pao")) return Rules.cannon;
        if (name.contains("Bing") || name.contains("Zu")) return Rules.soldier;
        if (name.contains("Shi")) return Rules.advisor;
        return Rules.general;
    }

    @Test
    public void eachPieceKindFollowsItsRule() {
        assertTrue(valid(PieceId.HongMaLeft, 2, 7));
        // The left horse at (1,9) may jump to (2,7). It may not jump to (3,8), which needs its leg
        // at (2,9) free, and the elephant stands there.
        assertFalse("horse leg blocked by the elephant", valid(PieceId.HongMaLeft, 3, 8));
        assertTrue(valid(PieceId.HongXiangLeft, 4, 7));
        assertFalse(valid(PieceId.HongXiangLeft, 3, 8));
        assertTrue(valid(PieceId.HongShiLeft, 4, 8));
        assertFalse("advisor leaves the palace", valid(PieceId.HongShiLeft, 2, 8));
        assertTrue(valid(PieceId.HongBingOne, 0, 5));
        assertFalse("soldier moves sideways before the river", valid(PieceId.HongBingOne, 1, 6));
        assertFalse("soldier moves back", valid(PieceId.HeiZuOne, 0, 2));
        // The cannon at (1,7) moves freely to (1,3). Past black's cannon at (1,2) it may only land
        // on a piece, here black's horse at (1,0).
        assertTrue(valid(PieceId.HongPaoLeft, 1, 3));
        assertFalse("cannon lands on an empty cell over a screen", valid(PieceId.HongPaoLeft, 1, 1));
        assertTrue("cannon captures over one screen", valid(PieceId.HongPaoLeft, 1, 0));
        // From (0,9) the chariot reaches (0,7). It cannot reach (0,4), which lies past red's
        // soldier at (0,6), or (0,0), which lies past two pieces. (1,8) is not along a straight
        // line.
        assertTrue(valid(PieceId.HongCheLeft, 0, 7));
        assertFalse("chariot with exactly one blocker", valid(PieceId.HongCheLeft, 0, 4));
        assertFalse("chariot jumps two blockers", valid(PieceId.HongCheLeft, 0, 0));
        assertFalse(valid(PieceId.HongCheLeft, 1, 8));
        Piece elephant = piece(PieceId.HongXiangLeft);
        // The elephant goes from (2,9) to (0,7) to (2,5). From there, (4,3) is on black's side of
        // the river.
        assertTrue(elephant.tryMove(0, 7) && elephant.tryMove(2, 5));
        assertFalse("elephant crosses the river", valid(PieceId.HongXiangLeft, 4, 3));
        assertFalse("general steps diagonally", valid(PieceId.HongShuai, 3, 8));
        // Moving the right cannon from (7,7) to (7,8) fills the midpoint of the right elephant's
        // step from (6,9) to (8,7).
        assertTrue(piece(PieceId.HongPaoRight).tryMove(7, 8));
        assertFalse("elephant's midpoint is taken", valid(PieceId.HongXiangRight, 8, 7));
        // From (4,7) toward (4,2) the cannon passes red's soldier at (4,6) and black's at (4,3).
        // That is two screens, and the landing cell is empty.
        assertTrue(piece(PieceId.HongPaoLeft).tryMove(4, 7));
        assertFalse("cannon lands on an empty cell over two screens", valid(PieceId.HongPaoLeft, 4, 2));
        Piece red = piece(PieceId.HongBingOne), black = piece(PieceId.HeiZuFive);
        // Red's first soldier crosses to (0,4) and black's fifth to (8,5). Once across, a soldier
        // may step sideways to (1,4), but it may never jump or go back.
        assertTrue(red.tryMove(0, 5) && red.tryMove(0, 4) && black.tryMove(8, 4) && black.tryMove(8, 5));
        assertTrue(valid(PieceId.HongBingOne, 1, 4));
        assertFalse("soldier past the river jumps", valid(PieceId.HongBingOne, 1, 1));
        assertFalse("soldier past the river steps back", valid(PieceId.HeiZuFive, 7, 4));
    }

    @Test
    public void theGeneralsMayNotFaceAndACapturedGeneralEndsTheCheck() {
        Piece soldier = piece(PieceId.HongBingThree);
        // Red's third soldier advances up the centre file to (4,3). Stepping aside to (3,3) would
        // open the file between the two generals, so tryMove refuses and leaves the soldier in
        // place.
        assertTrue(soldier.tryMove(4, 5) && soldier.tryMove(4, 4) && soldier.tryMove(4, 3));
        assertFalse("the generals would face each other", soldier.tryMove(3, 3));
        assertSame(soldier, board.getCells()[4][3].getPiece());
        // The soldier then captures black's general at (4,0). With no black general left, the
        // face-off check no longer blocks red's later horse move.
        assertTrue(soldier.tryMove(4, 2) && soldier.tryMove(4, 1) && soldier.tryMove(4, 0));
        assertNull(board.getPieceById(PieceId.HeiJiang.ordinal()));
        assertTrue(piece(PieceId.HongMaLeft).tryMove(2, 7));
    }

    @Test
    public void countBlockersCountsOnlyThePiecesBetween() {
        BoardCell[][] cells = board.getCells();
        // Endpoints are excluded. (0,9) to (0,0) passes the soldiers at (0,6) and (0,3). (1,7) to
        // (1,0) counts only black's cannon at (1,2), not the horse standing on (1,0).
        assertEquals(2, Rules.countBlockers(0, 9, 0, 0, cells));
        assertEquals(1, Rules.countBlockers(1, 7, 1, 0, cells));
        assertEquals(0, Rules.countBlockers(1, 7, 1, 3, cells));
        // Neighbouring cells have nothing between them.
        assertEquals(0, Rules.countBlockers(0, 9, 1, 9, cells));
    }

    @Test
    public void tryMoveBlocksOwnPiecesCapturesAndLetsTheGeneralStep() {
        Piece chariot = piece(PieceId.HongCheLeft);
        // A move onto red's own horse fails and leaves the chariot on its cell.
        assertFalse(chariot.tryMove(1, 9));
        assertSame(chariot, board.getCells()[0][9].getPiece());

        Piece cannon = piece(PieceId.HongPaoLeft);
        Piece horse = piece(PieceId.HeiMaLeft);
        // A capture removes black's horse from the id lookup and from the black list. It also
        // empties the cannon's old cell and updates the cannon's own cell, whose getRow gives the
        // x index 1.
        assertTrue(cannon.tryMove(1, 0));
        assertNull(board.getPieceById(PieceId.HeiMaLeft.ordinal()));
        assertFalse(board.getBlackPieces().contains(horse));
        assertSame(cannon, board.getCells()[1][0].getPiece());
        assertNull(board.getCells()[1][7].getPiece());
        assertEquals(1, cannon.getCell().getRow());

        // The red general steps one cell forward inside the palace.
        assertTrue(piece(PieceId.HongShuai).tryMove(4, 8));
        assertSame(piece(PieceId.HongShuai), board.getCells()[4][8].getPiece());
        assertNull(board.getCells()[4][9].getPiece());
    }
}
