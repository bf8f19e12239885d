/*
 * Receives each new Firebase Performance session as it starts.
 */
package perf;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
    void onSession(PerfSession perfSession);
}
