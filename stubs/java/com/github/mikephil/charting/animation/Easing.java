// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the easing names the app passes.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad, EaseInOutCubic, EaseInOutCirc, EaseInOutSine
    }
}
