/*
 * A PackEvent that adds a status code and a byte count to the id and pack name passed to the
 * superclass.
 */
package assetpack;

public final class ExtractionStatus extends PackEvent {

    public final int statusCode;

    public final long byteCount;

    public ExtractionStatus(int id, String packName, int statusCode, long byteCount) {
        super(id, packName);
        this.statusCode = statusCode;
        this.byteCount = byteCount;
    }
}
