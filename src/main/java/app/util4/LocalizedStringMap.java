/*
 * Loads paired string-array resources into a label list plus a shared label-to-value map, and
 * reads mapped values back as ints.
 */
package app.util4;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LocalizedStringMap<T> {
    /**
     * Static and never cleared, so a label loaded again later overwrites its earlier value.
     */
    public static final HashMap<String, String> valueMap = new HashMap<>();

    // Returns the labels of the first array and maps each label to the entry at the same index in the second.
    public static ArrayList<String> loadStringArrays(Context context, int resourceId, int intValue) {
        ArrayList<String> arrayList = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(resourceId);
        // The value array must be at least as long as the label array, or the indexed read below
        // throws.
        String[] valueArray = context.getResources().getStringArray(intValue);
        for (int index = 0; index < stringArray.length; index++) {
            arrayList.add(stringArray[index]);
            valueMap.put(stringArray[index], valueArray[index]);
        }
        return arrayList;
    }

    public static int getMappedInt(String str) {
        try {
            // A missing label gives null, which parseInt also rejects, so absent and non-numeric
            // values both return 0.
            return Integer.parseInt(valueMap.get(str));
        } catch (NumberFormatException unused) {
            return 0;
        }
    }

    public static List<String> singletonList(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(str);
        return arrayList;
    }

}
