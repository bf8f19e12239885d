package com.melveTix.reactNative;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import host.DigitalGoldController;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class PbReactView extends RNGestureHandlerEnabledRootView {
    public interface ViewAddedListener {
        void onChildViewAdded();
    }

    /**
     * What the RN screens hear from their view: the first content is shown (onChildViewAdded, also
     * named onReactViewReady) and React left a back press unhandled (onReactBackPressed, also named
     * onDefaultBackPressed). A screen overrides the names it uses.
     */
    public interface PbReactViewListener extends ViewAddedListener {
        @Override
        default void onChildViewAdded() {
            onReactViewReady();
        }

        default void onReactViewReady() {
        }

        default void onReactBackPressed() {
            onDefaultBackPressed();
        }

        default void onDefaultBackPressed() {
        }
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

    /** Runs the JS app moduleName in this view on the session's instance manager (made on first use). */
    public void startApplication(DigitalGoldController controller, String moduleName, Bundle props) {
        startReactApplication(controller == null ? null : controller.getReactInstanceManager(), moduleName, props);
    }
}
