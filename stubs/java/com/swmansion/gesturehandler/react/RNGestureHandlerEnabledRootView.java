// Stand-in for react-native-gesture-handler's root view (npm package, not served on Maven): a plain
// ReactRootView, which is what the library's view extends; gesture interception is not simulated.
package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

public class RNGestureHandlerEnabledRootView extends ReactRootView {
    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }
}
