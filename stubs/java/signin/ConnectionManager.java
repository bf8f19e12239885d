// Stand-in for Play services' internal API connection manager (obfuscated in the AAR; the served
// GoogleApiManager keeps its handler private): the handler its messages go to.
package signin;

import android.os.Handler;

public class ConnectionManager {
    public Handler handler;
}
