/*
 * Gives each get call a new h_2 built from eight providers. Seven of them are resolved with get at
 * that moment. The service provider is passed on wrapped in Providers.lazy and is not resolved
 * here. In AssetPackComponent that argument is a delegate holder whose delegate may be bound only
 * after this factory exists.
 */
package assetpack;

import com.google.android.play.core.assetpacks.g_2;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.q_2;

import playcore.protocol.Logger2;
import playcore.protocol.Providers;

public final class AssetPackInfoProvider implements Logger2 {

    public final Logger2<j_2> infoProvider;

    /**
     * The one dependency passed through Providers.lazy and not resolved during get.
     */
    public final Logger2<AssetPackService> serviceProvider;

    public final Logger2<g_2> sliceProvider;

    public final Logger2<q_2> fileProvider;

    public final Logger2<l_2> entryProvider;

    public final Logger2<m_2> stagingProvider;

    public final Logger2<n_2> statusProvider;

    public final Logger2<k_2> componentProvider;

    public AssetPackInfoProvider(Logger2<j_2> infoProvider, Logger2<AssetPackService> serviceProvider, Logger2<g_2> sliceProvider, Logger2<q_2> fileProvider, Logger2<l_2> entryProvider, Logger2<m_2> stagingProvider, Logger2<n_2> statusProvider, Logger2<k_2> componentProvider) {
        this.infoProvider = infoProvider;
        this.serviceProvider = serviceProvider;
        this.sliceProvider = sliceProvider;
        this.fileProvider = fileProvider;
        this.entryProvider = entryProvider;
        this.stagingProvider = stagingProvider;
        this.statusProvider = statusProvider;
        this.componentProvider = componentProvider;
    }

    @Override // playcore.protocol.Logger2
    public final Object get() {
        // Nothing is cached in this class, so each call builds a new h_2. The argument order must
        // match the h_2 constructor.
        return new h_2((j_2) this.infoProvider.get(), Providers.lazy(this.serviceProvider), (g_2) this.sliceProvider.get(), (q_2) this.fileProvider.get(), (l_2) this.entryProvider.get(), (m_2) this.stagingProvider.get(), (n_2) this.statusProvider.get(), (k_2) this.componentProvider.get());
    }
}
