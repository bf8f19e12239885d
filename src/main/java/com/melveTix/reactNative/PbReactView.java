package com.melveTix.reactNative;

import android.content.Context;
import android.view.View;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class PbReactView extends RNGestureHandlerEnabledRootView {
    public interface ViewAddedListener {
        void onChildViewAdded();
    }

    public ViewAddedListener listener;

    public PbReactView(Context context, ViewAddedListener viewAddedListener) {
        super(context);
        listener = viewAddedListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Fires after every child is added. The listener is not null-checked, so the constructor
        // needs a non-null one.
        listener.onChildViewAdded();
    }
}
