// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextSize(float size) { this.textSize = size; }
    public void setTextColor(int color) { this.textColor = color; }
    protected android.graphics.Typeface typeface;
    public float getTextSize() { return textSize; }
    public int getTextColor() { return textColor; }
    public void setTypeface(android.graphics.Typeface tf) { typeface = tf; }
    public android.graphics.Typeface getTypeface() { return typeface; }
}
