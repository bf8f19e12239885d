// Stand-in for com.yqritc:android-scalablevideoview's PivotPoint (the library is not served): the
// nine pivots ui.scale.ScaleMatrixCalculator scales about.
package com.yqritc.scalablevideoview;

public enum PivotPoint {
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
}
