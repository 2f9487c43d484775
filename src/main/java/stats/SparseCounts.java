/*
 * Turns a histogram held in the first SparseIntArray of an array into three totals: all counts,
 * counts for keys above 16, and counts for keys above 700. Counts stores these totals and can
 * subtract one summary from another.
 */
package stats;

import android.util.SparseIntArray;

public abstract class SparseCounts {
    /**
     * A null array or a null first entry gives all zeros; a non-null array must have at least one
     * element, and entries after the first are ignored.
     */
    public static Counts fromSparseArray(SparseIntArray[] counter) {
        int n = 0;
        int m16 = 0;
        int m700 = 0;
        if (counter != null && counter[0] != null) {
            SparseIntArray sparseIntArray = counter[0];
            for (int i = 0; i < sparseIntArray.size(); i++) {
                int redshift = sparseIntArray.keyAt(i);
                int count = sparseIntArray.valueAt(i);
                n += count;
                // Both thresholds are strict and nested, so mid includes high: keys {10:3, 20:5,
                // 800:2} give total 10, mid 7, high 2.
                if (redshift > 700) {
                    m700 += count;
                }
                if (redshift > 16) {
                    m16 += count;
                }
            }
        }
        return new Counts(n, m16, m700);
    }

    public static class Counts {
        int total;
        int mid;
        int high;

        public Counts(int total, int mid, int high) {
            this.total = total;
            this.mid = mid;
            this.high = high;
        }

        /**
         * Subtracts field by field, e.g. (10,7,2) minus (4,3,1) gives (6,4,1); negative results
         * are not checked.
         */
        public Counts minus(Counts counts2) {
            return new Counts(total - counts2.getTotal(),
                    mid - counts2.getMid(),
                    high - counts2.getHigh());
        }

        public int getHigh() {
            return high;
        }

        public int getMid() {
            return mid;
        }

        public int getTotal() {
            return total;
        }
    }
}
