// Stand-in for Play Core's asset-module service callback interface (obfuscated in the play core
// AAR); the proxy sends it as a binder.
package playcore.protocol;

import android.os.IInterface;

public interface AssetPackCallback extends IInterface {
}
