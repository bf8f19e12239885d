package memory;

import java.util.HashMap;

/** Responses kept in memory for the life of the process, by key. */
public class MemoryCache {

    private final HashMap<String, Object> entries = new HashMap<>();

    public void put(String key, Object value) {
        entries.put(key, value);
    }
}
