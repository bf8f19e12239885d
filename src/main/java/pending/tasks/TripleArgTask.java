package pending.tasks;

import app.bureau.ui.LanguageAdapter;
import listeners.Callbacks;

/**
 * Invoking this task calls onMark on the given PageView; any other argument makes the cast throw.
 */
public final class TripleArgTask implements Callbacks.Task, LanguageAdapter.ItemMarker {


    public final Object firstTarget;
    public final Object secondTarget;
    public final Object thirdTarget;

    public TripleArgTask(Object firstTarget, Object secondTarget, Object thirdTarget) {
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }

    @Override
    public void invoke(Object object) {
        PageView page = (PageView) object;
        page.onMark();
    }

}
