// Stand-in for Play Core's in-app review service callback interface (obfuscated in the play core
// AAR); the proxy sends it as a binder.
package playcore.protocol;

import android.os.IInterface;

public interface InAppReviewCallback extends IInterface {
}
