/*
 * Abstract server-side base for the review service; it passes null as the descriptor to StubBase.
 */
package playcore.protocol;

public abstract class InAppReviewServiceStub extends StubBase implements InAppReviewService {
    public static final int NONE;

    static {
        NONE = 0;
    }

    protected InAppReviewServiceStub() {
        super(null);
    }
}
