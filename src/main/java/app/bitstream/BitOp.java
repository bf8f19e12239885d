package app.bitstream;

import com.google.zxing.common.BitArray;

/**
 * One step of an encoded bit stream (the Aztec encoder's token); each step keeps the one before
 * it, and ROOT, an empty literal, starts every chain.
 */
public abstract class BitOp {

    public static final BitOp ROOT = new BitLiteralOp(null, 0, 0);

    public final BitOp previous;

    public BitOp(BitOp previous) {
        this.previous = previous;
    }

    /** Appends this step's bits; text is the input whose bytes a byte range copies. */
    public abstract void write(BitArray writer, byte[] text);
}
