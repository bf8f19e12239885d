/*
 * Mutable description of one zip entry: name, size, compression method, flags for a partial entry
 * and for the end of the archive, and the raw header bytes. equals and hashCode compare the header
 * array by content, so two entries with separate but identical byte arrays are equal.
 */
package assetpack;

import java.util.Arrays;

public final class ZipEntryInfo {

    public String name;

    public long size;

    public int compressionMethod;

    public boolean isPartial;

    public boolean isEndOfArchive;

    public byte[] headerBytes;

    public ZipEntryInfo() {
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ZipEntryInfo) {
            ZipEntryInfo zipEntryInfo = (ZipEntryInfo) obj;
            String name = this.name;
            String otherName = zipEntryInfo.name;
            // Arrays.equals compares by content and treats two null arrays as equal.
            if ((name == null ? otherName == null : name.equals(otherName)) && this.size == zipEntryInfo.size && this.compressionMethod == zipEntryInfo.compressionMethod && this.isPartial == zipEntryInfo.isPartial && this.isEndOfArchive == zipEntryInfo.isEndOfArchive && Arrays.equals(this.headerBytes, zipEntryInfo.headerBytes)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        String name = this.name;
        long size = this.size;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, and
        // Arrays.hashCode gives 0 for a null array, so the hash stays consistent with equals.
        return (((((((((((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003) ^ ((int) (size ^ (size >>> 32)))) * 1000003) ^ this.compressionMethod) * 1000003) ^ (true != this.isPartial ? 1237 : 1231)) * 1000003) ^ (true != this.isEndOfArchive ? 1237 : 1231)) * 1000003) ^ Arrays.hashCode(this.headerBytes);
    }

    public final String toString() {
        String name = this.name;
        long size = this.size;
        int method = this.compressionMethod;
        boolean partial = this.isPartial;
        boolean endOfArchive = this.isEndOfArchive;
        // Arrays.toString gives "null" for a null array, so the length sum below never sees a
        // null.
        String header = Arrays.toString(this.headerBytes);
        StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 126 + String.valueOf(header).length());
        sb.append("ZipEntry{name=");
        sb.append(name);
        sb.append(", size=");
        sb.append(size);
        sb.append(", compressionMethod=");
        sb.append(method);
        sb.append(", isPartial=");
        sb.append(partial);
        sb.append(", isEndOfArchive=");
        sb.append(endOfArchive);
        sb.append(", headerBytes=");
        sb.append(header);
        sb.append("}");
        return sb.toString();
    }

    public ZipEntryInfo(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    public final boolean isUncompressed() {
        // Method 0 is the zip format's stored method, in which data is kept without compression.
        return this.compressionMethod == 0;
    }

    /**
     * Zip names mark a directory with a trailing slash. A null name counts as not a directory.
     */
    public final boolean isDirectory() {
        String name = this.name;
        if (name == null) {
            return false;
        }
        return name.endsWith("/");
    }
}
