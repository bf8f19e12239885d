/*
 * Native function with two behaviours chosen by kind. Kind 0 compares two arguments as strings and
 * returns the compareTo result as a number. Any other kind takes no arguments and returns the
 * current event name from the evaluation context, or undefined. The no-argument constructor
 * selects kind 0.
 */
package app.analytics2;

import common.Preconditions;
import eval.EvaluationContext;
import format.AmountValueFormatter;

public final class StringMacro implements NativeFunction {

    // 0 compares two strings; any other value returns the current event name.
    public int kind;

    @Override
    public final Value2 call(EvaluationContext evaluationContext, Value2... testCase) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                // This branch does not check the arguments: fewer than two throw
                // ArrayIndexOutOfBoundsException, and extras are ignored. Example: "a" against "c"
                // gives 'a' minus 'c', which is -2.
                String first = AmountValueFormatter.toStringValue(testCase[0]);
                String second = AmountValueFormatter.toStringValue(testCase[1]);
                return new NumberValue((double) first.compareTo(second));
            default:
                Preconditions.checkArgument(testCase != null);
                if (testCase.length != 0) {
                    z = false;
                }
                Preconditions.checkArgument(z);
                // When the context has no "gtm.globals.eventName", UNDEFINED is returned instead.
                return evaluationContext.hasValue("gtm.globals.eventName") ? evaluationContext.getValue("gtm.globals.eventName") : UndefinedValue.UNDEFINED;
        }
    }

    public StringMacro() {
        this(0);
    }

    public StringMacro(int kind) {
        this.kind = kind;
    }
}
