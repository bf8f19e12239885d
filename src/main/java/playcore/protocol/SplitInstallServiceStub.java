/*
 * Abstract server-side base for the split install service; it passes null as its descriptor to
 * StubBase.
 */
package playcore.protocol;

public abstract class SplitInstallServiceStub extends StubBase implements SplitInstallService {
    public static final int NONE;

    static {
        NONE = 0;
    }

    protected SplitInstallServiceStub() {
        super(null);
    }
}
