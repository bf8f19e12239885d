// Stand-in for Play services' internal content-provider query target (obfuscated in the AARs):
// the resolver and provider URI a DataQuery reads key/value rows from.
package contentquery;

import android.content.ContentResolver;
import android.net.Uri;

public final class QueryRequest {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver contentResolver;
    public final Uri uri;

    public QueryRequest(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
