/*
 * Holds two byte arrays by reference; only the references are final.
 */
package bytematrix;

public final class ByteArrayPair {
    public final byte[] row;
    public final byte[] vit;

    public ByteArrayPair(byte[] row, byte[] data) {
        this.row = row;
        this.vit = data;
    }
}
