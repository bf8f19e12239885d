package app.bureau.model;

/**
 * One row of the risk SDK's batch table: a batch of a data source (type) covering startTime to
 * endTime, its send status and how many sends were tried.
 */
public final class BatchRecord {
    public final String batchId;
    public final int type;
    public final long startTime;
    public final long endTime;
    public final String status;
    public final int attemptCount;

    public BatchRecord(String batchId, int type, long startTime, long endTime, String status, int attemptCount) {
        this.batchId = batchId;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.attemptCount = attemptCount;
    }
}
