/*
 * A stateless singleton observer whose onChanged casts each posted value to UiEvent; a value of
 * any other type throws ClassCastException.
 */
package app.ui.contract;

import androidx.lifecycle.Observer;

import com.pb.core.base.activity.PbBaseActivity;

import events.UiEvent;

public final class ContractResultObserver implements Observer {
    public static final ContractResultObserver INSTANCE = new ContractResultObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        UiEvent it = (UiEvent) obj;
        int i = PbBaseActivity.DEFAULT_FLAGS;
    }
}
