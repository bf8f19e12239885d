/*
 * Gives each get call a new g_2. The package and state providers are resolved at once. The service
 * and registry providers are passed wrapped in Providers.lazy, since in AssetPackComponent both
 * are delegate holders that are bound only late in the constructor.
 */
package assetpack;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.g_2;

import playcore.protocol.Logger2;
import playcore.protocol.Providers;

public final class SliceProvider implements Logger2 {

    public final Logger2<c_2> packageProvider;

    public final Logger2<AssetPackService> serviceProvider;

    public final Logger2<b_2> registryProvider;

    public final Logger2<StateHolder> stateProvider;

    public SliceProvider(Logger2<c_2> packageProvider, Logger2<AssetPackService> serviceProvider, Logger2<b_2> registryProvider, Logger2<StateHolder> stateProvider) {
        this.packageProvider = packageProvider;
        this.serviceProvider = serviceProvider;
        this.registryProvider = registryProvider;
        this.stateProvider = stateProvider;
    }

    @Override // playcore.protocol.Logger2
    public final Object get() {
        // Only packageProvider and stateProvider are resolved during this call.
        return new g_2((c_2) this.packageProvider.get(), Providers.lazy(this.serviceProvider), Providers.lazy(this.registryProvider), (StateHolder) this.stateProvider.get());
    }
}
