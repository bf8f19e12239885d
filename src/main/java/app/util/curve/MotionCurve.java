/*
 * Models a periodic motion curve built from control points. buildSpline sorts the points, copies
 * them into a CurveState, feeds each point's position and period into an Oscillator, and fits a
 * curve through the other per-point fields. After that, getValue and getVelocity evaluate the
 * curve at a position between 0 and 1. For each point, the velocity field acts as an additive
 * offset, acceleration as a phase offset and value as an amplitude. getValue and getVelocity share
 * scratch arrays in CurveState, so buildSpline must run first.
 */
package app.util.curve;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class MotionCurve {
    public CurveState state;
    public String label;
    /**
     * Copied into the oscillator's waveType; in getVelocity, type 7 takes slopes from the curve
     * parsed from splineString.
     */
    public int splineType = 0;
    public String splineString = null;
    public int variant = 0;
    public ArrayList<ControlPoint> points = new ArrayList<>();

    /**
     * timeSamples holds positions scaled to 0..1 and firstVals the periods, while secondVals,
     * thirdVals and valueSamples hold each point's offset, phase and amplitude. values and slopes
     * are scratch buffers rewritten on each evaluation.
     */
    public static final class CurveState {
        public Oscillator spline;
        public CurveFit curveFn;
        public double[] timeSamples;
        public double[] values;
        public double[] slopes;
        public float[] valueSamples;
        public float[] firstVals;
        public float[] secondVals;
        public float[] thirdVals;

        public CurveState(int i, String str, int size) {
            spline = new Oscillator();
            spline.waveType = i;
            if (str != null) {
                // Parse the comma separated numbers between the parentheses
                double[] parsed = new double[str.length() / 2];
                int start = str.indexOf('(') + 1;
                int comma = str.indexOf(',', start);
                int parsedCount = 0;
                while (comma != -1) {
                    parsed[parsedCount] = Double.parseDouble(str.substring(start, comma).trim());
                    start = comma + 1;
                    comma = str.indexOf(',', start);
                    parsedCount++;
                }
                parsed[parsedCount] = Double.parseDouble(str.substring(start, str.indexOf(')', start)).trim());
                // parsed is sized at half the string length, an upper bound on how many numbers
                // can fit, and this copy trims it to the n numbers actually read.
                double[] dVals = Arrays.copyOf(parsed, parsedCount + 1);
                int count = dVals.length;
                // The n numbers are laid out at times 0..1, again shifted up by 1 in both value
                // and time, and again shifted down. For (0, 0.5, 1), the 3n-2 = 7 times and values
                // are both -1, -0.5, 0, 0.5, 1, 1.5, 2.
                int N = count * 3 - 2;
                int len = count - 1;
                double gap = 1.0 / len;
                double[][] values = new double[N][1];
                double[] time = new double[N];
                for (int i2 = 0; i2 < dVals.length; i2++) {
                    double d = dVals[i2];
                    values[i2 + len][0] = d;
                    time[i2 + len] = i2 * gap;
                    if (i2 > 0) {
                        values[(len * 2) + i2][0] = d + 1.0;
                        time[(len * 2) + i2] = time[i2 + len] + 1.0;
                        values[(i2 - 1)][0] = (d - 1.0) - gap;
                        time[(i2 - 1)] = (time[i2 + len] + (-1.0)) - gap;
                    }
                }
                spline.customCurve = new CustomWaveCurve(time, values);
            }

            valueSamples = new float[size];
            timeSamples = new double[size];
            firstVals = new float[size];
            secondVals = new float[size];
            thirdVals = new float[size];
            float[] extraSamples = new float[size];
        }
    }

    public static final class ControlPoint {
        public int position;
        public float time;
        public float value;
        public float velocity;
        public float acceleration;

        /**
         * The arguments run position, time, velocity, acceleration, value, which is not the field
         * order, so callers must pass value last.
         */
        public ControlPoint(int position, float time, float velocity, float acceleration, float value) {
            this.position = position;
            this.value = value;
            this.velocity = velocity;
            this.time = time;
            this.acceleration = acceleration;
        }
    }

    public void onUpdate(Object obj) {
    }

    /**
     * With a fit, the offset, phase and amplitude for this position are interpolated into values;
     * with a single point they come straight from that point. For example, offset 1, amplitude 2
     * and a wave value of 0.5 give 2.0.
     */
    public final float getValue(float position) {
        CurveState curve = this.state;
        CurveFit curveFn = curve.curveFn;
        if (curveFn != null) {
            curveFn.getPosition(position, curve.values);
        } else {
            curve.values[0] = curve.secondVals[0];
            curve.values[1] = curve.thirdVals[0];
            curve.values[2] = curve.valueSamples[0];
        }
        return (float) ((curve.spline.getValue(position, curve.values[1]) * curve.values[2]) + curve.values[0]);
    }

    /**
     * Computes the derivative of getValue by the product rule: wave slope times amplitude, plus
     * wave value times the amplitude's slope, plus the offset's slope. Without a fit, every slope
     * is zero and values keeps what the last getValue call wrote, so getValue should run first in
     * that case.
     */
    public final float getVelocity(float position) {
        CurveState curve = this.state;
        CurveFit curveFn = curve.curveFn;
        if (curveFn != null) {
            curveFn.getSlopes(position, curve.slopes);
            curve.curveFn.getPosition(position, curve.values);
        } else {
            curve.slopes[0] = 0.0d;
            curve.slopes[1] = 0.0d;
            curve.slopes[2] = 0.0d;
        }
        double value = curve.spline.getValue(position, curve.values[1]);
        double phaseOffset = curve.values[1];
        double phaseSlope = curve.slopes[1];
        double phase = curve.spline.getPhase(position) + phaseOffset;
        // Keep the lookup time strictly inside (0, 1)
        double time = position <= 0.0d ? 1.0E-5d : position >= 1.0d ? 0.999999d : position;
        Oscillator spline = curve.spline;
        double period;
        // The period is interpolated linearly between the oscillator points on either side. With
        // positions 0 and 1 carrying periods 4 and 6, time 0.25 gives 4 + 0.25 × 2 = 4.5.
        int index = Arrays.binarySearch(spline.positions, time);
        if (index > 0) {
            period = 0.0d;
        } else if (index == 0) {
            period = 0.0d;
        } else {
            int upper = -index - 1;
            int lower = upper - 1;
            double rate = (spline.periods[upper] - spline.periods[lower]) / (spline.positions[upper] - spline.positions[lower]);
            period = (spline.periods[lower] - (spline.positions[lower] * rate)) + (time * rate);
        }
        double frequency = phaseSlope + period;
        double slope;
        // Each case is the derivative of one wave shape with respect to phase, multiplied by the
        // phase rate. The default matches a sine wave, whose derivative is 2π·cos(2πφ) times that
        // rate.
        switch (spline.waveType) {
            case 1:
                slope = 0.0d;
                break;
            case 2:
                slope = Math.signum((((phase * 4.0d) + 3.0d) % 4.0d) - 2.0d) * (frequency * 4.0d);
                break;
            case 3:
                slope = frequency * 2.0d;
                break;
            case 4:
                slope = -frequency * 2.0d;
                break;
            case 5:
                slope = Math.sin(phase * 6.283185307179586d) * (frequency * -6.283185307179586d);
                break;
            case 6:
                slope = ((((phase * 4.0d) + 2.0d) % 4.0d) - 2.0d) * (frequency * 4.0d);
                break;
            case 7:
                slope = spline.customCurve.getSlope(phase % 1.0d);
                break;
            default:
                slope = Math.cos(phase * 6.283185307179586d) * (frequency * 6.283185307179586d);
                break;
        }
        double[] dArr = curve.slopes;
        return (float) ((slope * curve.values[2]) + ((value * dArr[2]) + dArr[0]));
    }

    public final void buildSpline() {
        int size = this.points.size();
        if (size == 0) {
            return;
        }
        // Sorting comes first because every array below is filled in list order.
        Collections.sort(this.points, new ControlPointComparator());
        double[] time = new double[size];
        double[][] values = new double[size][3];
        this.state = new CurveState(this.splineType, this.splineString, size);
        int j = 0;
        for (ControlPoint controlPoint : this.points) {
            float f = controlPoint.time;
            time[j] = f * 0.01d;
            values[j][0] = controlPoint.value;
            values[j][1] = controlPoint.velocity;
            values[j][2] = controlPoint.acceleration;
            // Positions are stored as percentages, so 25 becomes 0.25 on the 0..1 axis used by
            // getValue.
            this.state.timeSamples[j] = controlPoint.position / 100.0d;
            this.state.firstVals[j] = f;
            this.state.secondVals[j] = controlPoint.velocity;
            this.state.thirdVals[j] = controlPoint.acceleration;
            this.state.valueSamples[j] = controlPoint.value;
            ++j;
        }
        int r = this.state.timeSamples.length;
        double[][] values2 = new double[r][3];
        this.state.values = new double[this.state.valueSamples.length + 2];
        this.state.slopes = new double[this.state.valueSamples.length + 2];
        // Pads the oscillator to span all of 0..1, reusing the first and last periods; samples at
        // 0.2 and 0.8 also get points at 0 and 1.
        if (this.state.timeSamples[0] > 0.0d) {
            this.state.spline.addPoint(0.0d, this.state.firstVals[0]);
        }
        double[] p = this.state.timeSamples;
        if (p[p.length - 1] < 1.0d) {
            CurveState curveState = this.state;
            curveState.spline.addPoint(1.0d, curveState.firstVals[curveState.firstVals.length - 1]);
        }
        int k = 0;
        while (k < values2.length) {
            values2[k][0] = this.state.secondVals[k];
            values2[k][1] = this.state.thirdVals[k];
            values2[k][2] = this.state.valueSamples[k];
            this.state.spline.addPoint(this.state.timeSamples[k], this.state.firstVals[k]);
            k++;
        }
        Oscillator spline = this.state.spline;
        double sum = 0.0d;
        // Periods are rescaled by their plain sum divided by their trapezoid integral across
        // positions. For example, periods 2 and 2 at positions 0 and 1 give a sum of 4 and an
        // integral of 2, so both become 4.
        for (int i3 = 0; i3 < spline.periods.length; i3++) {
            sum += spline.periods[i3];
        }
        int i4 = 1;
        double sum2 = 0.0d;
        while (i4 < spline.periods.length) {
            sum2 += ((spline.periods[i4] + spline.periods[i4 - 1]) / 2.0d) * (spline.positions[i4] - spline.positions[i4 - 1]);
            i4++;
        }
        for (int i5 = 0; i5 < spline.periods.length; i5++) {
            float[] fArr = spline.periods;
            fArr[i5] = (float) (fArr[i5] * (sum / sum2));
        }
        // area is the running trapezoid integral of the rescaled periods, so periods 4 and 4 at
        // positions 0 and 1 give 0 and 4.
        spline.area[0] = 0.0d;
        for (int i2 = 1; i2 < spline.periods.length; i2++) {
            spline.area[i2] = spline.area[i2 - 1] + ((spline.periods[i2] + spline.periods[i2 - 1]) / 2.0d) * (spline.positions[i2] - spline.positions[i2 - 1]);
        }
        // A fit needs at least two samples; with only one, both evaluators read that sample
        // directly.
        if (this.state.timeSamples.length > 1) {
            this.state.curveFn = CurveFit.create(0, this.state.timeSamples, values2);
        } else {
            this.state.curveFn = null;
        }
        CurveFit.create(0, time, values);
    }

    @Override
    public final String toString() {
        String result = this.label;
        // Values print with at most two decimals, so 1.234 appears as 1.23.
        NumberFormat n = new DecimalFormat("##.##");
        for (ControlPoint k : this.points) {
            result = com.appsflyer.internal.f_2.d(result, "[").append(k.position).append(" , ").append(n.format(k.value)).append("] ").toString();
        }

        return result;

    }
}
