/*
 * An op chained after a previous one that copies length bytes of the text from start, writing each
 * byte as 8 bits behind a header made of the 5-bit value 31 and a length field.
 */
package app.bitstream;

import bitio.BitWriter;

public final class ByteRangeOp extends BitOp {
   public final short length;
   public final short start;

   public ByteRangeOp(BitOp previous, int start, int length) {
      super(previous);
      this.start = (short)start;
      this.length = (short)length;
   }

   @Override
   public final void write(BitWriter writer, byte[] text) {
      for(int i = 0; i < this.length; ++i) {
         // A run header precedes the first byte and, for runs of at most 62 bytes, also the 32nd byte.
         if (i == 0 || i == 31 && this.length <= 62) {
            writer.writeBits(31, 5);
            // Runs over 62 bytes get a single header whose 16-bit field holds length minus 31;
            // e.g. length 100 writes 69.
            if (this.length > 62) {
               writer.writeBits(this.length - 31, 16);
            } else if (i == 0) {
               // Shorter runs split their length at 31: length 40 writes 31 before byte 0 and 9
               // before byte 31.
               writer.writeBits(Math.min(this.length, 31), 5);
            } else {
               writer.writeBits(this.length - 31, 5);
            }
         }

         writer.writeBits(text[this.start + i], 8);
      }

   }

   @Override
   public final String toString() {
      return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
   }
}
