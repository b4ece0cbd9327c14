/*
 * Pins down two ArraySorter helpers on plain arrays; both work on half-open index ranges.
 */
package ellario.wallpaper.moving.view.game.sort;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArraySorterTest {

    @Test
    public void binarySearchLooksOnlyInsideTheHalfOpenRange() {
        int[] a = {1, 3, 5, 7, 9, 11};
        assertEquals(2, ArraySorter.binarySearch(5, a, 0, 6));
        assertEquals(1, ArraySorter.binarySearch(3, a, 1, 4));
        assertEquals(3, ArraySorter.binarySearch(7, a, 1, 4));
        // With the range [1,4), index 4 is outside, so 9 is not found and -1 comes back. Absent
        // values also give -1.
        assertEquals(-1, ArraySorter.binarySearch(9, a, 1, 4));
        assertEquals(-1, ArraySorter.binarySearch(4, a, 0, 6));
    }

    @Test
    public void shellSortPairedSortsCarryDescendingWithinTheRange() {
        int[] ints = {100, 10, 20, 30, 40, 50, 60, 70, 80, 90, 0};
        int[] carry = {-5, 3, 9, 1, 7, 5, 2, 8, 6, 4, 99};
        // Sorts carry[1..9] in descending order and moves each ints value along with its carry
        // value; for example, 20 follows 9 to index 1. Indices 0 and 10 stay put.
        ArraySorter.shellSortPaired(ints, carry, 1, 10);
        assertArrayEquals(new int[]{-5, 9, 8, 7, 6, 5, 4, 3, 2, 1, 99}, carry);
        assertArrayEquals(new int[]{100, 20, 70, 40, 80, 50, 90, 10, 60, 30, 0}, ints);
    }
}
