/*
 * Finds spinner positions in a CommonSpinModelList by comparing each entry's int value, falling
 * back to position 0.
 */
package app.util4;

import com.calralia.base.model.CommonSpinModelList;

public final class SpinnerIndexUtils<T> {

    public static int indexOfValue(int value, CommonSpinModelList commonSpinModelList) {
        for (int index = 0; index < commonSpinModelList.getDataList().size(); index++) {
            if (value == commonSpinModelList.getDataList().get(index).getValue()) {
                return index;
            }
        }
        // No match returns 0, the same as a match at the first entry.
        return 0;
    }

    // Index of the first entry whose value is at least the given one.
    public static int indexForValue(String str, CommonSpinModelList commonSpinModelList) {
        // A non-numeric string makes parseInt throw, and it is not caught here.
        int parseInt = Integer.parseInt(str);
        for (int index = 0; index < commonSpinModelList.getDataList().size(); index++) {
            if (parseInt <= commonSpinModelList.getDataList().get(index).getValue()) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Holds a mutable string whose toString returns it unchanged, null included.
     */
    public static final class StringWrapper{
        public String value;

        public StringWrapper(String str) {
            this.value = str;
        }

        public final String toString() {
            return this.value;
        }

    }
}
