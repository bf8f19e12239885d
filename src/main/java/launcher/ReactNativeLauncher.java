package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the React Native entry screen. The bundle becomes the screen's extras; its
 * REACT_NATIVE_STACK_NAME picks the journey (none named: an empty name, the entry screen without a journey).
 */
public final class ReactNativeLauncher {
    /** The RN entry screen, named by class name so this launcher does not load the screen class. */
    public static final String ENTRY_ACTIVITY = "com.melveTix.reactNative.PbReactNativeEntryActivity";
    public static final String STACK_NAME = "REACT_NATIVE_STACK_NAME";

    private ReactNativeLauncher() {
    }

    public static Intent intent(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, ENTRY_ACTIVITY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The entry screen switches on the journey name, so a launch naming none (the bureau
        // apply flow, whose route the JS side picks) carries an empty one.
        if (!intent.hasExtra(STACK_NAME)) {
            intent.putExtra(STACK_NAME, "");
        }
        // Started from a non-activity context (receivers, the application), the screen needs a
        // task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        context.startActivity(intent(context, bundle));
    }

    public static void launch(Context context) {
        launch(context, null);
    }

    /** Opens the journey the bundle names in REACT_NATIVE_STACK_NAME. */
    public static void launchStack(Context context, Bundle bundle) {
        launch(context, bundle);
    }

    /** Opens the entry screen for a route the JS side picks from what is stored (no journey). */
    public static void launchRoute(Context context, Bundle bundle) {
        launch(context, bundle);
    }
}
