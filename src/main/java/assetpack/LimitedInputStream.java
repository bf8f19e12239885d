/*
 * Wraps a stream so that reads stop returning data once a byte budget set at construction is used
 * up. Both read methods return -1 once remaining reaches 0, without calling the wrapped stream.
 */
package assetpack;

import java.io.IOException;
import java.io.InputStream;

// Reads at most the remaining number of bytes from the wrapped stream.
public final class LimitedInputStream extends InputStream {

    public final InputStream stream;

    /**
     * Counts down as bytes are read. Closing sets it to 0, so any read after close returns -1 at
     * once.
     */
    public long remaining;

    public LimitedInputStream(InputStream stream, long limit) {
        this.stream = stream;
        this.remaining = limit;
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        super.close();
        this.stream.close();
        this.remaining = 0L;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // The budget drops before the wrapped read. If the wrapped stream is already at its end,
        // one unit is still used up although -1 comes back.
        this.remaining = remaining - 1;
        return this.stream.read();
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long remaining = this.remaining;
        if (remaining <= 0) {
            return -1;
        }
        // Math.min limits the request to the budget, so the cast to int is within range. For
        // example, with remaining = 3 and length = 10 the call asks for 3 bytes, and reading all 3
        // brings remaining to 0, so the next call returns -1.
        long min = Math.min(length, remaining);
        int read = this.stream.read(buffer, offset, (int) min);
        if (read != -1) {
            // Only the bytes actually read are subtracted. A short read leaves the rest of the
            // budget for later calls, and -1 from the wrapped stream leaves the budget unchanged.
            this.remaining -= read;
        }
        return read;
    }
}
