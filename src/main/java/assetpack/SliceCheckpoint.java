/*
 * Mutable record of how far extraction of a slice has got: a file status, a file path, an offset
 * in that file, the bytes left, and the previous chunk. equals, hashCode and toString cover all
 * five fields and allow a null path.
 */
package assetpack;

public final class SliceCheckpoint {

    public int fileExtractionStatus;

    public String filePath;

    public long fileOffset;

    public long remainingBytes;

    public int previousChunk;

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset, long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    /**
     * Leaves the numeric fields at 0 and filePath null for callers that fill in the fields later.
     */
    public SliceCheckpoint() {
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SliceCheckpoint) {
            SliceCheckpoint sliceCheckpoint = (SliceCheckpoint) obj;
            if (this.fileExtractionStatus == sliceCheckpoint.fileExtractionStatus) {
                String path = this.filePath;
                String otherPath = sliceCheckpoint.filePath;
                if ((path == null ? otherPath == null : path.equals(otherPath)) && this.fileOffset == sliceCheckpoint.fileOffset && this.remainingBytes == sliceCheckpoint.remainingBytes && this.previousChunk == sliceCheckpoint.previousChunk) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003 and XOR scheme as the other value types, with each long
     * folded by XORing its high and low halves. The fields are mutable, so changing one after the
     * object is put in a hash-based collection makes it impossible to find there.
     */
    public final int hashCode() {
        String path = this.filePath;
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        return ((((((((this.fileExtractionStatus ^ 1000003) * 1000003) ^ (path == null ? 0 : path.hashCode())) * 1000003) ^ ((int) (offset ^ (offset >>> 32)))) * 1000003) ^ ((int) (remaining ^ (remaining >>> 32)))) * 1000003) ^ this.previousChunk;
    }

    public final String toString() {
        int status = this.fileExtractionStatus;
        String path = this.filePath;
        long offset = this.fileOffset;
        long remaining = this.remainingBytes;
        int chunk = this.previousChunk;
        // The capacity hint is sized from the path text, which is "null" for a null path. The
        // builder grows if the hint falls short.
        StringBuilder sb = new StringBuilder(String.valueOf(path).length() + 157);
        sb.append("SliceCheckpoint{fileExtractionStatus=");
        sb.append(status);
        sb.append(", filePath=");
        sb.append(path);
        sb.append(", fileOffset=");
        sb.append(offset);
        sb.append(", remainingBytes=");
        sb.append(remaining);
        sb.append(", previousChunk=");
        sb.append(chunk);
        sb.append("}");
        return sb.toString();
    }
}
