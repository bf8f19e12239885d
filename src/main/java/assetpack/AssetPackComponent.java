/*
 * Builds the asset-pack object graph in a single constructor by wrapping factory objects in
 * Providers.singleton and wiring them together, with the later factories taking the earlier ones
 * as arguments. Two DelegateProvider holders are handed to factories before anything is bound to
 * them; the constructor fills them near the end, and a holder that is already bound makes it
 * throw. The factories are only constructed here and their get methods are not called, so each
 * factory can be given a holder that is still empty. managerProvider is the end of the chain and
 * gets a binding built from storageModule.
 */
package assetpack;

import java.util.concurrent.Executor;

import analytics.AnalyticsHelper;
import app.analytics2.ManagerBinding;
import app.sso.SsoManager;
import app.util3.PlayCoreLogger;
import components.ComponentProvider;
import database.DatabaseHolder;
import executors.BackgroundExecutorProvider;
import helpers.HelperProvider;
import playcore.protocol.DelegateProvider;
import playcore.protocol.Logger2;
import playcore.protocol.Providers;
import providers.FileProviderFactory;
import providers.PackageNameProvider;
import providers.ServiceFactory;
import status.StatusProvider;
import time.Clock;
import validation.RegexValidator;

public final class AssetPackComponent {
	/**
	 * The registry passed to the constructor. Everything the graph knows about its surroundings
	 * comes from this object, through storageModule.
	 */
	public final ReceiverRegistry moduleContext;
	/**
	 * Built from moduleContext and shared by the version cache, the package-name, loader,
	 * service-factory and database factories.
	 */
	public ComponentModule storageModule;
	public Logger2<AppVersionCache> cacheProvider;
	public Logger2<com.google.android.play.core.assetpacks.c_2> packageProvider;
	public Logger2<StateHolder> stateProvider;
	public Logger2<com.google.android.play.core.assetpacks.a_2> listenerProvider;
	public Logger2<String> nameProvider;
	/**
	 * Empty until the constructor binds it to the ServiceFactory provider. Several factories,
	 * including the info, slice, status and manager factories, receive it before that happens.
	 */
	public DelegateProvider lazyHolderA;
	public Logger2<Executor> executorProvider;
	public Logger2<com.google.android.play.core.assetpacks.j_2> infoProvider;
	/**
	 * Bound to the listener-registry provider before the loader is built, which takes this holder
	 * as an argument.
	 */
	public DelegateProvider lazyHolderB;
	public Logger2<com.google.android.play.core.assetpacks.g_2> sliceProvider;
	public Logger2<com.google.android.play.core.assetpacks.q_2> fileProvider;
	public Logger2<com.google.android.play.core.assetpacks.l_2> entryProvider;
	public Logger2<com.google.android.play.core.assetpacks.m_2> stagingProvider;
	public Logger2<Clock> clockProvider;
	public Logger2<com.google.android.play.core.assetpacks.n_2> statusProvider;
	public Logger2<com.google.android.play.core.assetpacks.h_2> serviceProvider;
	public Logger2<PackLock> lockProvider;
	public Logger2<AssetPackManager> managerProvider;

	public AssetPackComponent(ReceiverRegistry context) {
		moduleContext = context;
		storageModule = new ComponentModule(context);
		cacheProvider = Providers.singleton(new PlayCoreLogger(storageModule));
		packageProvider = Providers.singleton(new AnalyticsHelper(storageModule, cacheProvider, 4));
		stateProvider = Providers.singleton(com.bumptech.glide.e_2.c);
		listenerProvider = Providers.singleton(new RegexValidator(storageModule, stateProvider));
		nameProvider = Providers.singleton(new PackageNameProvider(storageModule));
		lazyHolderA = new DelegateProvider<>();
		executorProvider = Providers.singleton(BackgroundExecutorProvider.INSTANCE);
		infoProvider = Providers.singleton(new PackInfoFactory(packageProvider, lazyHolderA, stateProvider, executorProvider));
		lazyHolderB = new DelegateProvider<>();
		sliceProvider = Providers.singleton(new SliceProvider(packageProvider, lazyHolderA, lazyHolderB, stateProvider));
		fileProvider = Providers.singleton(new FileProviderFactory(packageProvider, 1));
		entryProvider = Providers.singleton(new ServiceProvider(packageProvider, 0));
		stagingProvider = Providers.singleton(new AssetPackManagerProvider(packageProvider, lazyHolderA, infoProvider, executorProvider, stateProvider));
		clockProvider = Providers.singleton(com.bumptech.glide.g_2.c);
		statusProvider = Providers.singleton(new StatusProvider(packageProvider, lazyHolderA, clockProvider));
		// Provider locals such as this one are only passed into later factories and are not kept
		// in fields.
		Logger2 ssoProvider = Providers.singleton(new SsoManager(lazyHolderA));
		Logger2 sProvider = Providers.singleton(new ComponentProvider(infoProvider, packageProvider, ssoProvider));
		serviceProvider = Providers.singleton(new AssetPackInfoProvider(infoProvider, lazyHolderA, sliceProvider, fileProvider, entryProvider, stagingProvider, statusProvider, sProvider));
		lockProvider = Providers.singleton(LockHolder.lock);
		Logger2 helperProvider = Providers.singleton(HelperProvider.INSTANCE);
		Logger2 managerProvider2 = Providers.singleton(new ListenerRegistryProvider(storageModule, infoProvider, serviceProvider, lazyHolderA, stateProvider, lockProvider, clockProvider, executorProvider, helperProvider));
		// The delegate holders break dependency cycles and may only be bound once.
		if (lazyHolderB.delegate != null) {
			throw new IllegalStateException();
		}
		// lazyHolderB has to be bound before the loader below, which needs it, and the loader has
		// to exist before the ServiceFactory that lazyHolderA is bound to.
		lazyHolderB.delegate = managerProvider2;
		Logger2 loaderProvider = Providers.singleton(new LoaderProvider(nameProvider, lazyHolderB, stateProvider, storageModule, cacheProvider, executorProvider));
		Logger2 fProvider = Providers.singleton(new ServiceFactory(storageModule, listenerProvider, loaderProvider, 1));
		if (lazyHolderA.delegate != null) {
			throw new IllegalStateException();
		}
		lazyHolderA.delegate = fProvider;
		Logger2 dbProvider = Providers.singleton(new DatabaseHolder(storageModule));
		managerProvider = Providers.singleton(new ManagerFactory(packageProvider, lazyHolderA, lazyHolderB, dbProvider, infoProvider, stateProvider, lockProvider, executorProvider));
		// Built last, once both holders are bound and managerProvider exists.
		Providers.singleton(new ManagerBinding(managerProvider, storageModule));
	}
}
