// Stand-in for the measurement SDK's internal set of log channels (obfuscated in
// play-services-measurement): one EventLogger per level.
package measurement;

import android.util.Log;

public final class LogChannels {
    public final EventLogger error = new EventLogger(Log.ERROR);
    public final EventLogger fatal = new EventLogger(Log.ERROR);
    public final EventLogger warning = new EventLogger(Log.WARN);
    public final EventLogger warningLoud = new EventLogger(Log.WARN);
    public final EventLogger warningQuiet = new EventLogger(Log.WARN);
    public final EventLogger info = new EventLogger(Log.INFO);
    public final EventLogger infoLoud = new EventLogger(Log.INFO);
    public final EventLogger infoQuiet = new EventLogger(Log.INFO);
    public final EventLogger debug = new EventLogger(Log.DEBUG);
}
