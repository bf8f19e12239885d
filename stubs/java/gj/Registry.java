// Stand-in for a Firebase internal registry of entries and sources (obfuscated in the AARs).
package gj;

import java.util.Set;

public final class Registry {
    public final Set entries;
    public final Set sources;

    public Registry(Set entries, Set sources) {
        this.entries = entries;
        this.sources = sources;
    }

    public static final class Entry {
    }

    public static final class Source {
    }
}
