// Stand-in for the measurement SDK's internal host object (obfuscated in play-services-measurement):
// gives the log channels.
package measurement;

public class AppMeasurementHost {
    private final LogChannels loggers = new LogChannels();

    public LogChannels getLoggers() {
        return loggers;
    }
}
