/*
 * Zero-argument native function that returns the device brand as a string value; Build.BRAND is
 * read once, when the macro is constructed.
 */
package app.analytics2;

import android.os.Build;

import common.Preconditions;
import eval.EvaluationContext;

public final class DeviceBrandMacro implements NativeFunction {

    public final String brand;

    @Override
    public final Value2<?> call(EvaluationContext evaluationContext, Value2<?>... testCase) {
        // A null or non-empty argument array fails the precondition.
        Preconditions.checkArgument(testCase != null);
        Preconditions.checkArgument(testCase.length == 0);

        return new StringValue(this.brand);
    }

    public DeviceBrandMacro() {
        this.brand = Build.BRAND;
    }
}
