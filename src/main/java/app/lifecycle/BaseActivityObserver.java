package app.lifecycle;

import androidx.lifecycle.Observer;

import com.pb.core.base.activity.PbBaseActivity;

import events.UiEvent;

public final class BaseActivityObserver implements Observer {
    public static final BaseActivityObserver INSTANCE = new BaseActivityObserver();

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if the observed value is not a UiEvent.
        UiEvent event = (UiEvent) obj;
        // The field is only read; its value is not used.
        int flags = PbBaseActivity.DEFAULT_FLAGS;
    }
}
