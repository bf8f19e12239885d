/*
 * Orders coding states by ascending bits field, so the state with the fewest bits sorts first.
 */
package app.bitstream;

import java.util.Comparator;

public final class BitCountComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CodingState left = (CodingState) first;
      CodingState right = (CodingState) second;
      return left.bits - right.bits;
   }
}
