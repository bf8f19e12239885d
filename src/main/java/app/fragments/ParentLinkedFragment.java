/*
 * Child fragment that registers itself as its parent's back-press handler on start. By default it
 * declines every press and ignores all network callbacks.
 */
package app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import callback.ResponseCallback;

public abstract class ParentLinkedFragment extends Fragment implements
        ResponseCallback, BaseScreenFragment.BackPressHandler {

    @Override
    public boolean consumeBackPress() {
        return false;
    }

    @Override
    public void handleErrorMessage(Object obj, Object obj2, String str) {
    }

    @Override
    public void handleResponse(Object obj, Object obj2, String str) {
    }

    @Override
    public void handleServerError(Object obj, Object obj2, String str) {
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The parent must be a BaseScreenFragment or null, or the cast throws; a top-level
        // fragment has no parent and skips registration.
        BaseScreenFragment parentFragment = (BaseScreenFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.backPressHandler = this;
        }
    }
}
