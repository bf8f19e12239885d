/*
 * One provider class with two uses, chosen by kind. Kind 0 wraps the wrapped provider's value in a
 * new l_2. Any other kind treats the wrapped provider as a ContextProvider and resolves a
 * directory named in the app's manifest meta-data. In that case it returns null when the package,
 * the meta-data or the key is missing.
 */
package assetpack;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.io.File;

import appcontext.ContextProvider;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.l_2;
import playcore.protocol.Logger2;

public final class ServiceProvider implements Logger2 {

    /**
     * 0 selects the l_2 branch. Any other value selects the manifest lookup, which needs provider
     * to be a ContextProvider or the cast fails.
     */
    public final int kind;

    public final Logger2 provider;

    public ServiceProvider(Logger2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override // playcore.protocol.Logger2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new l_2((c_2) this.provider.get());
            default:
                // Reads the local testing directory from the application's manifest metadata.
                Context context = ((ContextProvider) this.provider).get();
                BaseBundle bundle;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA. Without it metaData would not be
                    // filled in.
                    bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
                if (bundle == null) {
                    return null;
                }
                String string = bundle.getString("local_testing_dir");
                if (string != null) {
                    // The named directory is resolved inside the app's external files directory.
                    // It is not created and not checked for existence.
                    return new File(context.getExternalFilesDir(null), string);
                }
                return null;
        }
    }
}
