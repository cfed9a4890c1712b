// Stand-in for androidx.media2's repackaged ExoPlayer Util: only binarySearchFloor.
package androidx.media2.exoplayer.external.util;

import java.util.Arrays;

public final class Util {
    private Util() {
    }

    /** Index of the largest element not greater than value (strictly less when not inclusive). */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
