/*
 * Zero-argument native function that returns the counter's current count as a number value; the
 * counter comes from AmountText.defaultCounter at construction unless the public field is
 * reassigned.
 */
package app.analytics2;

import common.Preconditions;
import eval.EvaluationContext;
import ui.AmountText;
import util.Counter;

public final class ResultCountFunction implements NativeFunction {

    public Counter counter;

    @Override
    public final Value2<?> call(EvaluationContext evaluationContext, Value2<?>... testCase) {
        Preconditions.checkArgument(testCase != null);
        Preconditions.checkArgument(testCase.length == 0);

        return new NumberValue((double) this.counter.count());
    }

    public ResultCountFunction() {
        this.counter = AmountText.defaultCounter;
    }
}
