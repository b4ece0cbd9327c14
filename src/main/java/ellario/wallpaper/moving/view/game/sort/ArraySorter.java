package ellario.wallpaper.moving.view.game.sort;

/**
 * Provides utility algorithms for searching and sorting int arrays.
 */
public class ArraySorter {

    /** Gap sequence used by the shell sort. */
    private static final int[] GAP_SEQUENCE = {0, 1, 4, 13, 40, 121, 364, 1093};

    /**
     * Binary search a number from array.
     *
     * @param key the target number
     * @param ia the array
     * @return index of key or -1 if not found
     */
    public static int binarySearch(int key, int[] ia, int fromIndex, int toIndex) {
        // Searches the half-open range [fromIndex, toIndex), which must be sorted ascending. If
        // the key occurs more than once, any one of its indexes may be returned.
        int low = fromIndex;
        int high = toIndex - 1;
        int mid;

        while (low <= high) {
            mid = (low + high) / 2;
            if (ia[mid] < key) {
                low = mid + 1;
            }
            else if (ia[mid] > key) {
                high = mid - 1;
            }
            else {
                return mid;
            }
        }
        return -1;
    }

    /**
     * Sorts the carry array in descending order with Shell Sort and moves
     * the elements of ints along with it.
     *
     * @param ints An array whose elements move along with carry
     * @param carry An array with the same number of elements as ints, used as sort key
     * @param left The left most point in the array to start (inclusive)
     * @param right The right most point in the array to end (exclusive)
     */
    public static void shellSortPaired(int[] ints, int[] carry, int left, int right) {
        int index = 1;

        // Finds the first gap at least as large as the range length. The loop below
        // pre-decrements, so sorting starts one gap lower. For example, a length of 10 stops at
        // 13, then passes use gaps 4 and 1. The range length must not exceed 1093.
        while (GAP_SEQUENCE[index] < right - left) {
            index++;
        }

        // Index 0 is never used, so the gap value 0 never occurs. The last pass always uses gap 1.
        while (--index > 0) {

            int gap = GAP_SEQUENCE[index];

            for (int i = left + gap; i < right; i++) {
                int dInt = ints[i];
                int dCarry = carry[i];
                int j = i - gap;
                // The strict > stops at equal keys, so larger carry values move left and ints
                // stays paired with its carry slot.
                while (j >= left && dCarry > carry[j]) {
                    ints[j + gap] = ints[j];
                    carry[j + gap] = carry[j];
                    j -= gap;
                }
                ints[j + gap] = dInt;
                carry[j + gap] = dCarry;
            }
        }
    }
}
