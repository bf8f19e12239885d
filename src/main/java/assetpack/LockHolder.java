/*
 * Holds one static ReentrantLock that all users of this class share.
 */
package assetpack;

import java.util.concurrent.locks.ReentrantLock;

public final class LockHolder {

    public static final ReentrantLock lock = new ReentrantLock();
}
