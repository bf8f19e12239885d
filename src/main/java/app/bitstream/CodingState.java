/*
 * An immutable step in a search for the cheapest bit encoding of a text, holding the op chain
 * built so far, the current mode, the count of raw bytes in the open run and the total bit cost.
 * advance grows the open run by one byte and closeRun turns it into a ByteRangeOp. appendSymbol
 * and appendDistance add literal codes. isCheaperThan lets the search drop a state that another
 * beats.
 */
package app.bitstream;

public final class CodingState {
   public static final CodingState INITIAL = new CodingState(BitOp.ROOT, 0, 0, 0);
   public final BitOp op;
   public final int mode;
   public final int bytes;
   public final int bits;

   public CodingState(BitOp op, int mode, int bytes, int bits) {
      this.op = op;
      this.mode = mode;
      this.bytes = bytes;
      this.bits = bits;
   }

   public final CodingState advance(int index) {
      BitOp op = this.op;
      int mode = this.mode;
      int bits = this.bits;
      // In mode 4 or 2 a latch to mode 0 is written before the byte is counted, and the state
      // stays in mode 0.
      if (mode == 4 || mode == 2) {
         // Table entries keep the bit count in the high 16 bits and the code in the low 16 bits.
         int latch = CostTable.TRANSITION_COSTS[mode][0];
         int latchBits = latch >> 16;
         BitLiteralOp literal = new BitLiteralOp(op, 0xffff & latch, latchBits);
         bits += latchBits;
         mode = 0;
         op = literal;
      }
      int bytes = this.bytes;
      // Costs match ByteRangeOp: 18 bits for the first byte and byte 32 (a 10-bit header plus 8),
      // 9 for byte 63 where two 10-bit headers become one 21-bit header, and 8 otherwise.
      int extraBits = bytes != 0 && bytes != 31 ? bytes == 62 ? 9 : 8 : 18;
      CodingState state = new CodingState(op, mode, ++bytes, bits + extraBits);
      // Once the run reaches 2078 bytes it is closed at once, covering the bytes up to and
      // including index.
      return bytes == 2078 ? state.closeRun(index + 1) : state;
   }

   public final CodingState closeRun(int index) {
      int bytes = this.bytes;
      // With no open run the same state is returned and no op is added.
      if (bytes == 0) {
         return this;
      }
      // index is the exclusive end of the run, so e.g. index 10 with 4 bytes gives the range 6 to
      // 9.
      ByteRangeOp range = new ByteRangeOp(this.op, index - bytes, bytes);
      return new CodingState(range, this.mode, 0, this.bits);
   }

   public final boolean isCheaperThan(CodingState other) {
      // Cost is this state's bits plus the latch bits into the other's mode; e.g. 40 + 5 = 45
      // against 60 returns true.
      int cost = this.bits + (CostTable.TRANSITION_COSTS[this.mode][other.mode] >> 16);
      int otherBytes = other.bytes;
      if (otherBytes > 0) {
         int bytes = this.bytes;
         // If the other state has an open run and this one has none or a longer one, 10 more bits
         // are charged.
         if (bytes == 0 || bytes > otherBytes) {
            cost += 10;
         }
      }
      return cost <= other.bits;
   }

   public final CodingState appendSymbol(int newMode, int value) {
      int bits = this.bits;
      BitOp op = this.op;
      int mode = this.mode;
      // A latch is written only when the mode changes; the symbol is 4 bits wide in mode 2 and 5
      // bits otherwise.
      if (newMode != mode) {
         int latch = CostTable.TRANSITION_COSTS[mode][newMode];
         int latchBits = latch >> 16;
         BitLiteralOp literal = new BitLiteralOp(op, 0xffff & latch, latchBits);
         bits += latchBits;
         op = literal;
      }
      int valueBits;
      if (newMode == 2) {
         valueBits = 4;
      } else {
         valueBits = 5;
      }
      BitLiteralOp literal = new BitLiteralOp(op, value, valueBits);
      // The open byte count is reset to 0 without emitting a range, so an open run is dropped
      // unless closeRun ran first.
      return new CodingState(literal, newMode, 0, bits + valueBits);
   }

   public final CodingState appendDistance(int targetMode, int value) {
      BitOp op = this.op;
      int mode = this.mode;
      int symbolBits;
      if (mode == 2) {
         symbolBits = 4;
      } else {
         symbolBits = 5;
      }
      // Writes the symbol for targetMode and then a 5-bit value, but keeps the current mode,
      // unlike appendSymbol.
      int symbol = CostTable.DISTANCE_SYMBOLS[mode][targetMode];
      BitLiteralOp first = new BitLiteralOp(op, symbol, symbolBits);
      BitLiteralOp second = new BitLiteralOp(first, value, 5);
      return new CodingState(second, this.mode, 0, this.bits + symbolBits + 5);
   }

   @Override
   public final String toString() {
      return String.format("%s bits=%d bytes=%d", CostTable.MODE_NAMES[this.mode], this.bits, this.bytes);
   }
}
