// Stand-in for the measurement SDK's internal holder of its host (obfuscated in
// play-services-measurement).
package measurement;

public class HostHolder {
    public final Object host;

    public HostHolder(Object host) {
        this.host = host;
    }
}
