// Stand-in for firebase-perf's PerfSession (firebase-perf is not served): the session object
// perf.PerfSessionListener is told about.
package com.google.firebase.perf.session;

public class PerfSession {
}
