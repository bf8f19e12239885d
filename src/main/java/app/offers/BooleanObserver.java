/*
 * Shows a blocking loading dialog with an empty message over the fragment's activity when the
 * observed value is true, and dismisses it when false; the value must be a non-null Boolean.
 */
package app.offers;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.loading.LoadingDialog;

public final class BooleanObserver implements Observer<Object> {
    public final OfferCardFragment fragment;

    public BooleanObserver(OfferCardFragment _f) {
        fragment = _f;
    }

    @Override
    public final void onChanged(Object o) {
        if ((Boolean) o) {
            FragmentActivity activity = fragment.requireActivity();
            LoadingDialog.controller.showWithMessage(activity, false, "");
        } else {
            LoadingDialog.dismissLoading();
        }
    }
}
