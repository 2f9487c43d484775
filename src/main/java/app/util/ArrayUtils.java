package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared empty arrays and binary searches over the first size elements of a sorted int or long
 * array. The results match the java.util.Arrays searches.
 */
public abstract class ArrayUtils {
   public static final Object[] EMPTY_OBJECTS = new Object[0];
   public static final int[] EMPTY_INTS = new int[0];
   public static final long[] EMPTY_LONGS = new long[0];
   // Returns the index of value, or the bitwise complement of its insertion point.
   public static final int binarySearchInt(int[] array, int size, int value) {
      Intrinsics.checkNotNullParameter(array, "array");
      int high = size - 1;
      int low = 0;

      while(low <= high) {
         // Parsed as (low + high) >>> 1. The unsigned shift keeps the midpoint correct even when
         // the sum overflows int.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      // The result is always negative on a miss. For example, a value above all 3 elements gives
      // ~3 = -4, and size 0 gives -1.
      return ~low;
   }

   // Returns the index of value, or the bitwise complement of its insertion point.
   public static final int binarySearchLong(long[] array, int size, long value) {
      Intrinsics.checkNotNullParameter(array, "array");
      int high = size - 1;
      int low = 0;

      while(low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else {
            if (midValue <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      return ~low;
   }

   public static final boolean equalsInner(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   // Smallest size of the form 2^n - 12 that holds need bytes, or need itself if none does.
   public static final int idealByteArraySize(int need) {
      for(int bits = 4; bits < 32; ++bits) {
         // The sizes are 4, 20, 52, 116 and so on, so need 30 gives 52.
         int size = (1 << bits) - 12;
         if (need <= size) {
            return size;
         }
      }

      return need;
   }

   public static final int idealIntArraySize(int need) {
      // Converts to bytes and back. Need 5 gives 20 bytes, which gives 5; need 6 gives 24 bytes,
      // which rounds up to 52 and gives 13.
      return idealByteArraySize(need * 4) / 4;
   }

   public static final int idealLongArraySize(int need) {
      return idealByteArraySize(need * 8) / 8;
   }
}
