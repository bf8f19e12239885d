// Stand-in for com.yqritc:android-scalablevideoview's ScalableType (the library is not served): the
// scale types ui.scale.ScaleMatrixCalculator builds a matrix for.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    NONE, FIT_XY, FIT_START, FIT_CENTER, FIT_END,
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, CENTER_TOP, CENTER, CENTER_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM,
    LEFT_TOP_CROP, LEFT_CENTER_CROP, LEFT_BOTTOM_CROP, CENTER_TOP_CROP, CENTER_CROP, CENTER_BOTTOM_CROP,
    RIGHT_TOP_CROP, RIGHT_CENTER_CROP, RIGHT_BOTTOM_CROP,
    START_INSIDE, CENTER_INSIDE, END_INSIDE
}
