// Stand-in for the engagement SDK the home screen reports RentaRia eligibility to (R8-renamed to
// engagement.AmountText in the first commit; the library itself is not identifiable and not served):
// with(context).track(names) keeps the names it was asked to track, nothing is sent.
package engagement;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AmountText {
    private static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<String>());

    private AmountText() {
    }

    public static AmountText with(Context context) {
        return new AmountText();
    }

    public void track(List<String> names) {
        TRACKED.addAll(names);
    }

    /** The names tracked so far, oldest first. */
    public static List<String> tracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }
}
