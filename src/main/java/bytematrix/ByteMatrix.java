/*
 * Fixed-size byte grid addressed as (x, y) and stored row by row as bytes[y][x]; toString draws it
 * as text.
 */
package bytematrix;

public final class ByteMatrix {
    public final byte[][] bytes;
    public final int height;
    public final int width;


    public ByteMatrix(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // Capacity assumes two characters per cell: a width of 3 and height of 2 allocate 14, and
        // each row adds one newline.
        StringBuilder result = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    // Any value other than 0 or 1 renders as two spaces, keeping columns aligned.
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public final byte getCell(int x, int y) {
        return bytes[y][x];
    }

    public final void setFlag(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    /**
     * The int is cast to byte, keeping only the low eight bits: 300 is stored as 44.
     */
    public final void setCell(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

}
