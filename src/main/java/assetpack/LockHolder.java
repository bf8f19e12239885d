package assetpack;

import locks.PackLockProvider;

public final class LockHolder {

    /**
     * Static, so every component shares this one lock provider instance.
     */
    public static final PackLockProvider lock = new PackLockProvider();
}
