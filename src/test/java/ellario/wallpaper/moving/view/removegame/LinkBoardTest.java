/*
 * Tests LinkBoard through its static board array. Its interior is rows 1 to 9 and columns 1 to 8,
 * with a border around it. -1 marks an empty cell and other values are tile kinds. boardWith() and
 * counts() are shared with RemoveGameTest, and because the array is static, every LinkBoard
 * instance reads and writes the same grid.
 */
package ellario.wallpaper.moving.view.removegame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkBoardTest {

    /** An empty board (border included) holding only the given tiles: {row, col, kind}. */
    static LinkBoard boardWith(int[]... tiles) {
        // The constructor runs before the fill, so whatever layout it deals is overwritten.
        LinkBoard game = new LinkBoard();
        for (int[] row : LinkBoard.board) Arrays.fill(row, -1);
        for (int[] t : tiles) LinkBoard.board[t[0]][t[1]] = t[2];
        return game;
    }

    /**
     * Tallies the 26 kinds over the interior, so every interior cell must hold a kind from 0 to
     * 25; -1 would be an invalid index.
     */
    static int[] counts() {
        int[] counts = new int[26];
        for (int i = 1; i <= 9; i++) for (int j = 1; j <= 8; j++) counts[LinkBoard.board[i][j]]++;
        return counts;
    }

    @Test
    public void tilesConnectWhenOfOneKindAndLinkedThroughEmptyCells() {
        LinkBoard game = boardWith(new int[]{1, 1, 3}, new int[]{1, 2, 3}, new int[]{5, 5, 4}, new int[]{5, 8, 4},
                new int[]{5, 6, 7}, new int[]{9, 1, 2}, new int[]{9, 8, 2}, new int[]{9, 2, 6});
        assertTrue("neighbours", game.canConnect(1, 1, 1, 2));
        assertFalse("the same cell", game.canConnect(1, 1, 1, 1));
        assertFalse("other kinds", game.canConnect(1, 1, 5, 5));
        // (5,5) and (5,8) share row 5, but the kind-7 tile at (5,6) sits between them, so the path
        // has to bend around it.
        assertTrue("around the tile between them", game.canConnect(5, 5, 5, 8));
        // (9,2) blocks the bottom row, so the link runs through the empty border row below.
        assertTrue("along the empty border", game.canConnect(9, 1, 9, 8));
        // Kind-0 tiles at (4,5), (6,5) and (5,4) close the remaining open sides of (5,5), leaving
        // no path.
        LinkBoard.board[4][5] = LinkBoard.board[6][5] = LinkBoard.board[5][4] = 0;
        assertFalse("walled in", game.canConnect(5, 5, 5, 8));
        assertFalse(game.isCleared());
        for (int[] t : new int[][]{{1, 1}, {1, 2}, {5, 5}, {5, 8}, {5, 6}, {9, 1}, {9, 8}, {9, 2}, {4, 5}, {6, 5}, {5, 4}}) {
            game.clearTile(t[0], t[1]);
        }
        assertTrue(game.isCleared());
    }

    @Test
    public void newBoardsPairEveryKindAndShufflingKeepsTheCounts() {
        LinkBoard game = new LinkBoard();
        // A 15-kind board must hold every kind an even number of times and no kind of 15 or above.
        // Shuffling only moves tiles, so the counts stay the same.
        game.setColorCount(15);
        int[] before = counts();
        for (int kind = 0; kind < 26; kind++) {
            assertTrue(before[kind] % 2 == 0 && (kind < 15 || before[kind] == 0));
        }
        game.shuffleBoard();
        assertArrayEquals(before, counts());
    }
}
