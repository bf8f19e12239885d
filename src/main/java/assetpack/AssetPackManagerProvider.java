/*
 * Gives each get call a new m_2 built from five providers. The package, info and state providers
 * are resolved with get at that moment, while the service and executor providers are passed
 * wrapped in Providers.lazy. In AssetPackComponent the service argument is a delegate holder, so
 * keeping it unresolved lets this factory be used independently of when that holder is bound.
 */
package assetpack;

import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.m_2;

import java.util.concurrent.Executor;

import playcore.protocol.Logger2;
import playcore.protocol.Providers;

public final class AssetPackManagerProvider implements Logger2 {

    public final Logger2<c_2> packageProvider;

    public final Logger2<AssetPackService> serviceProvider;

    public final Logger2<j_2> infoProvider;

    public final Logger2<Executor> executorProvider;

    public final Logger2<StateHolder> stateProvider;

    public AssetPackManagerProvider(Logger2<c_2> packageProvider, Logger2<AssetPackService> serviceProvider, Logger2<j_2> infoProvider, Logger2<Executor> executorProvider, Logger2<StateHolder> stateProvider) {
        this.packageProvider = packageProvider;
        this.serviceProvider = serviceProvider;
        this.infoProvider = infoProvider;
        this.executorProvider = executorProvider;
        this.stateProvider = stateProvider;
    }

    @Override // playcore.protocol.Logger2
    public final Object get() {
        // A new m_2 is built on each call. Nothing is cached here.
        return new m_2((c_2) this.packageProvider.get(), Providers.lazy(this.serviceProvider), (j_2) this.infoProvider.get(), Providers.lazy(this.executorProvider), (StateHolder) this.stateProvider.get());
    }
}
