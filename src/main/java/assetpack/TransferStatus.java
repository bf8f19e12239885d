/*
 * A PackEvent that adds a status code, a byte count, a file name and a file path to the id and
 * pack name passed to the superclass.
 */
package assetpack;

public final class TransferStatus extends PackEvent {

    public final int statusCode;

    public final long byteCount;

    public final String fileName;

    public final String filePath;

    public TransferStatus(int id, String packName, int statusCode, long byteCount, String fileName, String filePath) {
        super(id, packName);
        this.statusCode = statusCode;
        this.byteCount = byteCount;
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
