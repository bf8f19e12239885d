package testsupport;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

/**
 * Legacy graphics (the default, and the only mode with native libraries on both Arm and x86 Linux)
 * leave a Paint's ascent and descent at 0; a phone's font puts them near -0.93 and 0.24 of the text
 * size. For screens that size a bitmap from them, as the employment sheet's rupee sign does.
 */
@Implements(Paint.class)
public class ShadowFontMeasures extends ShadowPaint {

    @Implementation
    protected float ascent() {
        return -0.93f * getTextSize();
    }

    @Implementation
    protected float descent() {
        return 0.24f * getTextSize();
    }
}
