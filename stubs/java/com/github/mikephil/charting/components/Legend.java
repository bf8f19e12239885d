// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the tracker calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER,
        LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, ABOVE_CHART_LEFT, ABOVE_CHART_RIGHT,
        ABOVE_CHART_CENTER, PIECHART_CENTER }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean wordWrap;

    public void setPosition(LegendPosition position) { this.position = position; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { this.horizontalAlignment = alignment; }
    public void setWordWrapEnabled(boolean enabled) { this.wordWrap = enabled; }
}
