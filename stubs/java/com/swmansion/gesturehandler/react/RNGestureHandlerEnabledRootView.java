// Stand-in for react-native-gesture-handler's RNGestureHandlerEnabledRootView (the library is not
// served): a plain ReactRootView, without the gesture handler's touch routing.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
