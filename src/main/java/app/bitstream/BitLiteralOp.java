/*
 * An op chained after a previous one that writes a fixed value of bitCount bits and never reads
 * the text buffer.
 */
package app.bitstream;

import bitio.BitWriter;

public final class BitLiteralOp extends BitOp {
   public final short bitCount;
   public final short value;

   public BitLiteralOp(BitOp previous, int value, int bitCount) {
      super(previous);
      this.value = (short)value;
      this.bitCount = (short)bitCount;
   }

   @Override
   public final String toString() {
      // Setting the bit above the width keeps leading zeros; e.g. value 5, width 4 gives 10101,
      // printed as <0101>.
      int masked = this.value & (1 << this.bitCount) - 1 | 1 << this.bitCount;
      return "<" + Integer.toBinaryString(1 << this.bitCount | masked).substring(1) + ">";
   }

   @Override
   public final void write(BitWriter writer, byte[] text) {
      writer.writeBits(this.value, this.bitCount);
   }
}
