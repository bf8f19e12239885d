package in.pelravex.common.network;

/**
 * Result of one batch sent by the risk-data SDK: onSuccess for an "OK" status, onFail for any
 * other status, onError when the request was refused or gave up retrying. The base handling
 * only logs.
 */
public abstract class BaseResponseCallback {

    private final in.pelravex.logger.Logger logger = in.pelravex.logger.Logger.getLogger("BaseResponseCallback");

    public void onSuccess() {
    }

    public void onFail() {
        logger.fail("Batch failed");
    }

    public void onError() {
        logger.error("Batch error");
    }
}
