// Stand-in for the data-transport event store's row mapping step (SQLiteEventStore.Function, which
// is package-private in the served transport-runtime): one value in, one value out.
package app.callbacks;

public final class EventsDatabase {
    private EventsDatabase() {
    }

    public interface Transform {
        Object apply(Object value);
    }
}
