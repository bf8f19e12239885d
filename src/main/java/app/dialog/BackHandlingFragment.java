/*
 * Base fragment that requires its hosting activity to implement BackHandlerInterface and keeps
 * that activity in host. onCreate throws ClassCastException when the activity does not implement
 * it, so subclasses can rely on host from onCreate onward.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

@Deprecated
public abstract class BackHandlingFragment extends Fragment {

    public BackHandlerInterface host;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(getActivity() instanceof BackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement BackHandlerInterface");
        }
        host = (BackHandlerInterface) getActivity();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // A fixed key and value are added to the saved state before the superclass writes its own
        // entries, so the bundle is never left empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


    /**
     * Declares no methods, so implementing it only marks an activity as an allowed host.
     */
    public interface BackHandlerInterface {

    }
}
