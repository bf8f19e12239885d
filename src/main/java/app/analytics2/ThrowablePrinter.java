/*
 * Prints a throwable's stack trace, then the trace of each throwable recorded as suppressed for
 * it. The suppressedStore supplies a reference queue and a concurrent map from ThrowableKey to
 * lists of throwables. Before the lookup, every reference polled from the queue is removed from
 * the map.
 */
package app.analytics2;

import java.io.PrintStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.database.dao.BureauFlowController;
import util.RegexValidator;

public final class ThrowablePrinter extends BureauFlowController {
	public final RegexValidator suppressedStore;

	public ThrowablePrinter() {
		this.suppressedStore = new RegexValidator();
	}

	@Override
	public final void dumpError(final Throwable e, final PrintStream s) {
		e.printStackTrace(s);
		// drop entries whose throwables have been collected
		for (Reference<? extends Throwable> reference = ((ReferenceQueue<Throwable>) this.suppressedStore.queue).poll(); reference != null; reference = ((ReferenceQueue<Throwable>) this.suppressedStore.queue).poll())
			((ConcurrentHashMap<ThrowableKey, List<Throwable>>) this.suppressedStore.entries).remove(reference);

		// A fresh ThrowableKey wrapping e finds the recorded list; with no entry, only e's own
		// trace is printed.
		final List<Throwable> list = ((ConcurrentHashMap<ThrowableKey, List<Throwable>>) this.suppressedStore.entries).get(new ThrowableKey(e));
		if (list == null) {
            return;
		}
        // Iterates while holding the list's lock, and prints each entry with the "Suppressed: "
        // prefix.
        synchronized (list) {
            for (final Throwable throwable : list) {
                s.print("Suppressed: ");
                throwable.printStackTrace(s);
            }
        }
	}
}
