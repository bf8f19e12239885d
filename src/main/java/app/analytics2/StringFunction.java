/*
 * Implements several script built-ins, chosen by kind. Kind 0 is an array indexOf using strict
 * equality. Kind 1 returns the first of exactly two arguments. Kind 2 reads a property of an
 * array, string or object. Kind 3 returns a single character. Kind 4 trims a string. Any other
 * kind returns a regex capture group. Wrong argument counts or types fail
 * Preconditions.checkArgument.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import common.Preconditions;
import runtime.EvaluationContext;
import values.AmountValueFormatter;

public final class StringFunction extends BuiltinFunction {

	public final int kind;


    public StringFunction(int kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final Value2 invoke(EvaluationContext context, Value2... args) {
		// Serves as a pass flag in cases 1 and 4, and as the default capture group (1) in the
		// regex case.
		int i = 1;
		switch (kind) {
			case 0: {
				Preconditions.checkArgument(args.length > 0 && args.length <= 3);
				Preconditions.checkArgument(args[0] instanceof ArrayValue);
				final ArrayValue arrayValue = (ArrayValue) args[0];
				final Value2 fromIndex, searchElement;
				searchElement = args.length < 2 ? UndefinedValue.UNDEFINED : args[1];
				fromIndex = args.length < 3 ? UndefinedValue.UNDEFINED : args[2];
				final ArrayList elements = arrayValue.elements;
				final int size = elements.size();
				int index = 0;
				// A negative start counts back from the end, clamped at 0: with size 5, -2 starts
				// at 3 and -9 starts at 0. A start at or past the size returns -1.
				if (fromIndex != UndefinedValue.UNDEFINED) {
					index = (int) AmountValueFormatter.toInteger(fromIndex);
					if (index < 0)
						index = Math.max(size - Math.abs(index), 0);
				}
				int found;
				for (found = -1; index < size; ++index) {
					// has(index) skips holes in the array; found stays -1 when nothing matches.
					if (arrayValue.has(index) && AmountValueFormatter.strictEquals(searchElement, (Value2) elements.get(index))) {
						found = index;
						break;
					}
				}
				return new NumberValue((double) found);
			}
			case 1: {
				if (args.length != 2)
					i = 0;
				Preconditions.checkArgument(i != 0);
				return args[0];
			}
			case 2: {
				Preconditions.checkArgument(args.length == 2);
				final Value2 target = args[0];
				final Value2 key = args[1];
				final boolean isString = target instanceof StringValue;
				// The target must be a string or a non-primitive, and neither the target nor the
				// key may be a control value.
				Preconditions.checkArgument(isString || !ValueUtils.isPrimitive(target));
				Preconditions.checkArgument(!ValueUtils.isControlValue(target));
				Preconditions.checkArgument(!ValueUtils.isControlValue(key));
				final String propertyName = AmountValueFormatter.asString(key);
				Value2 result = null;
				lookup: {
					if (target instanceof ArrayValue) {
						final ArrayValue array = (ArrayValue) target;
						if ("length".equals(propertyName))
							return new NumberValue((double) array.elements.size());

						final double number = AmountValueFormatter.toNumber(key);
						// An element index is used only when the key's text equals the integer's
						// text. So "1" reads element 1, while "1.0" or "01" go on to getProperty.
						// An UNDEFINED element also goes on to getProperty.
						if (number == Math.floor(number)) {
							final int index = (int) number;
							if (propertyName.equals(Integer.toString(index))) {
								result = array.get(index);
								if (result != UndefinedValue.UNDEFINED)
									return result;
							}
						}
					} else {
						// Strings expose only "length" and in-range character indexes; any other
						// key, or an index out of range, gives UNDEFINED.
						if (isString) {
							final StringValue stringValue = (StringValue) target;
							if ("length".equals(propertyName)) {
								result = new NumberValue((double) stringValue.value.length());
								break lookup;
							}
							final double number = AmountValueFormatter.toNumber(key);
							if (number == Math.floor(number)) {
								final int index = (int) number;
								if (propertyName.equals(Integer.toString(index))) {
									Objects.requireNonNull(stringValue);
									if (index >= 0 && index < stringValue.value.length())
										return new StringValue(String.valueOf(stringValue.value.charAt(index)));
									return UndefinedValue.UNDEFINED;
								}
							}
							return UndefinedValue.UNDEFINED;
						}
					}
					result = target.getProperty(propertyName);
				}
				return result;
			}
			case 3: {
				Preconditions.checkArgument(args.length == 1 || args.length == 2);
				Preconditions.checkArgument(args[0] instanceof StringValue);
				final String text = ((StringValue) args[0]).value;
				int index = 0;
				if (args.length == 2)
					index = (int) AmountValueFormatter.toInteger(args[1]);
				Value2 result;
				if (index >= 0 && index < text.length())
					result = new StringValue(String.valueOf(text.charAt(index)));
				else
					result = new StringValue("");
				return result;
			}
			case 4: {
				if (args.length != 1)
					i = 0;
				Preconditions.checkArgument(i != 0);
				Preconditions.checkArgument(args[0] instanceof StringValue);
				return new StringValue(((StringValue) args[0]).value.trim());
			}
			default: {
				Preconditions.checkArgument(args.length >= 2);
				Value2 result = UndefinedValue.UNDEFINED;
				// An UNDEFINED input or pattern returns UNDEFINED without compiling anything.
				if (args[0] != result && args[1] != result) {
					final String input = AmountValueFormatter.asString(args[0]);
					final String regex = AmountValueFormatter.asString(args[1]);
					// UNICODE_CASE, plus CASE_INSENSITIVE when the third argument is true
					int flags = 64;
					if (args.length > 2 && args[2] != result && AmountValueFormatter.toBoolean(args[2]))
						flags = 66;
					// Group 1 is used unless a fourth argument is given. That argument must be a
					// finite, non-negative NumberValue, otherwise the result is UNDEFINED; 0
					// selects the whole match.
					int groupIndex = i;
					if (args.length > 3 && args[3] != result) {
						if (!(args[3] instanceof NumberValue))
							return result;
						final double requested = AmountValueFormatter.toInteger(args[3]);
						if (Double.isInfinite(requested) || requested < 0.0)
							return result;
						groupIndex = (int) requested;
					}
					String group = null;
					try {
						final Matcher matcher = Pattern.compile(regex, flags).matcher(input);
						// Only the first match counts. For example, "a=12" with "=(\\d+)" gives
						// "12". A group number above groupCount, a group that did not take part in
						// the match, or an invalid pattern all give UNDEFINED.
						if (matcher.find() && matcher.groupCount() >= groupIndex)
							group = matcher.group(groupIndex);
						if (group != null)
							result = new StringValue(group);
					} catch (PatternSyntaxException ex) {
						result = UndefinedValue.UNDEFINED;
					}
				}
				return result;
			}
		}
	}
}
