/*
 * Drives measurement for constraint widgets through one reused Measure object. measureWidget
 * copies a widget's behaviours and size into that object, hands it to the measurer, writes the
 * results back and reports whether another measure is requested. collectVariableSizeWidgets
 * gathers the children that have a MATCH_CONSTRAINT dimension. layoutContainer resizes a target
 * and then lays out the stored container.
 */
package app.measure;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class WidgetMeasurer {
    public final ArrayList<ConstraintWidget> variableSizeWidgets = new ArrayList<>();
    /**
     * A single shared instance, so measureWidget calls must not overlap.
     */
    public Measure measure = new Measure();
    public d_2 container;

    public interface Measurer {
    }

    public WidgetMeasurer(d_2 container) {
        this.container = container;
    }

    public final boolean measureWidget(Measurer measurer, ConstraintWidget constraintWidget, int strategy) {
        this.measure.horizontalBehaviour = constraintWidget.U[0];
        this.measure.verticalBehaviour = constraintWidget.U[1];
        this.measure.currentWidth = constraintWidget.x();
        this.measure.currentHeight = constraintWidget.q();
        Measure current = this.measure;
        current.needsRemeasure = false;
        current.strategy = strategy;
        ConstraintWidget.DimensionBehaviour horizontalBehaviour = current.horizontalBehaviour;
        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = horizontalBehaviour == matchConstraint;
        boolean verticalMatch = current.verticalBehaviour == matchConstraint;
        // Both ratio flags test the same Y value. For example, a horizontal MATCH_CONSTRAINT
        // widget with Y of 1.5 and t[0] of 4 is passed to the measurer as FIXED. With Y of 0 it
        // stays MATCH_CONSTRAINT.
        boolean horizontalRatio = horizontalMatch && constraintWidget.Y > 0.0f;
        boolean verticalRatio = verticalMatch && constraintWidget.Y > 0.0f;
        // Ratio-bound dimensions in mode 4 are measured as fixed
        if (horizontalRatio && constraintWidget.t[0] == 4) {
            current.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintWidget.t[1] == 4) {
            current.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        ((ConstraintLayout.b_2) measurer).b(constraintWidget, current);
        constraintWidget.X(this.measure.measuredWidth);
        constraintWidget.S(this.measure.measuredHeight);
        constraintWidget.E = this.measure.hasBaseline;
        constraintWidget.P(this.measure.baseline);
        Measure result = this.measure;
        // Strategy is reset to 0 so it holds only for this call; needsRemeasure keeps whatever the
        // measurer set.
        result.strategy = 0;
        return result.needsRemeasure;
    }

    public final void layoutContainer(d_2 target, int pass, int width, int height) {
        int savedX = target.d0;
        int savedY = target.e0;
        // Resize at the origin, then restore the previous position
        target.V(0);
        target.U(0);
        target.X(width);
        target.S(height);
        target.V(savedX);
        target.U(savedY);
        // The pass value and the a0 call go to the stored container, not to target.
        this.container.y0 = pass;
        this.container.a0();
    }

    public final void collectVariableSizeWidgets(d_2 target) {
        this.variableSizeWidgets.clear();
        int size = target.v0.size();
        for (int index = 0; index < size; index++) {
            ConstraintWidget constraintWidget = target.v0.get(index);
            ConstraintWidget.DimensionBehaviour[] dimensionBehaviours = constraintWidget.U;
            ConstraintWidget.DimensionBehaviour horizontalBehaviour = dimensionBehaviours[0];
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // A widget is kept when either axis is MATCH_CONSTRAINT, so [FIXED, MATCH_CONSTRAINT]
            // is added and [FIXED, FIXED] is not.
            if (horizontalBehaviour == matchConstraint || dimensionBehaviours[1] == matchConstraint) {
                this.variableSizeWidgets.add(constraintWidget);
            }
        }
        target.j0();
    }

    /**
     * Carries the inputs and the measurer's outputs for one measureWidget call.
     */
    public static final class Measure {
        public ConstraintWidget.DimensionBehaviour horizontalBehaviour;
        public ConstraintWidget.DimensionBehaviour verticalBehaviour;
        public int currentWidth;
        public int currentHeight;
        public int measuredWidth;
        public int measuredHeight;
        public int baseline;
        public boolean hasBaseline;
        public boolean needsRemeasure;
        public int strategy;

        public Measure() {
        }
    }
}
