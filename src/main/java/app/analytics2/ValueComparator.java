/*
 * Orders script values by applying the evaluator's operator to the pair in a fixed scope and
 * reading its numeric result; null values sort after non-null ones.
 */
package app.analytics2;

import common.Preconditions;
import eval.EvaluationContext;

import java.util.Comparator;

public final class ValueComparator implements Comparator {

    public final Evaluator evaluator;
    public final EvaluationContext scope;

    @Override
    public final int compare(Object left, Object right) {
        Value2 value = (Value2) left;
        Value2 value2 = (Value2) right;

        if (value == null) {
            // A null left value against a non-null right returns 1, so nulls go last; two nulls
            // compare equal.
            return value2 != null ? 1 : 0;
        } else if (value2 == null) {
            return -1;
        } else {
            Value2 value3 = evaluator.operator.evaluate(scope, value, value2);
            Preconditions.checkState(value3 instanceof NumberValue);
            // The operator must yield a number, which is truncated to int. Example: -0.5 becomes
            // 0, so that pair counts as equal.
            return (int) ((NumberValue) value3).value.doubleValue();
        }
    }

    public ValueComparator(Evaluator evaluator, EvaluationContext evaluationContext) {
        this.evaluator = evaluator;
        this.scope = evaluationContext;
    }
}
