/*
 * Holds one event's category, action, label and numeric value, and merges them into another event
 * record, copying only the fields that are set.
 */
package app.analytics2;

import android.text.TextUtils;

import data.MapData;

import java.util.HashMap;
import java.util.Map;

public final class EventData extends MapData {

    public String category;
    public String action;
    public String label;
    public long value;

    @Override
    public final void merge(MapData result) {
        EventData data = (EventData) result;
        if (!TextUtils.isEmpty(this.category)) {
            data.category = this.category;
        }
        if (!TextUtils.isEmpty(this.action)) {
            data.action = this.action;
        }
        if (!TextUtils.isEmpty(this.label)) {
            data.label = this.label;
        }
        if (this.value != 0) {
            data.value = this.value;
        }
    }

    @Override
    public final String toString() {
        Map<String, Object> outputMap = new HashMap<>();
        outputMap.put("category", this.category);
        outputMap.put("action", this.action);
        outputMap.put("label", this.label);
        outputMap.put("value", this.value);
        return formatMap(outputMap, 0);
    }
}
