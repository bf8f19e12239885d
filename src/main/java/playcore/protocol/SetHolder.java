package playcore.protocol;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SetHolder {
    /**
     * In mode 1, adding to this set throws UnsupportedOperationException.
     */
    public Set entries;

    public SetHolder(int mode) {
        // Mode 1 holds an immutable empty set, every other mode a mutable one.
        if (mode != 1) {
            this.entries = new HashSet<>();
            return;
        }
        this.entries = Collections.emptySet();
    }
}
