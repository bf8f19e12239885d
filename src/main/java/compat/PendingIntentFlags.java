package compat;

import android.os.Build;

public final class PendingIntentFlags {
	public static final int pendingIntentFlags;
	
	static {
		// PendingIntent.FLAG_MUTABLE on Android S and later, including S previews on R
		int i = Build.VERSION.SDK_INT;
		int i2 = 33554432;
		// Below API 30 the flag is always 0; a full S release skips these checks.
		if (i < 31) {
			if (i >= 30) {
				String str = Build.VERSION.CODENAME;
				if (str.length() != 1 || str.charAt(0) < 'S' || str.charAt(0) > 'Z') {
					i2 = 0;
				}
			} else {
				i2 = 0;
			}
		}
		pendingIntentFlags = i2;
	}
}
