package firestore.support;

import java.util.HashMap;

/** The screens' map builder for event parameters: keys and values given in turn, in one HashMap. */
public final class FirestoreSupport {
    private FirestoreSupport() {
    }

    public static HashMap<String, Object> mapOfPairs(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}
