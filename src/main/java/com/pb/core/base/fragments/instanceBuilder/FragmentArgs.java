package com.pb.core.base.fragments.instanceBuilder;

import android.os.Bundle;

/**
 * Argument bundles of the app's fragments: a one-entry bundle, and a bundle given the fragment
 * mode (read back by PbBaseFragment as a Parcelable) and the dialog-width flag.
 */
public final class FragmentArgs {
    private FragmentArgs() {
    }

    /** A new bundle holding one string. */
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Puts the mode under modeKey and the flag under widthKey into bundle, and returns it. */
    public static Bundle withMode(Bundle bundle, String modeKey, FragmentMode mode, String widthKey, boolean wrapWidth) {
        bundle.putParcelable(modeKey, mode);
        bundle.putBoolean(widthKey, wrapWidth);
        return bundle;
    }
}
