/*
 * Constructs one of thirteen kinds of object, chosen by switchId, each time get is called. Every
 * constructor fills the same six supplier fields and either fixes the id or takes it from the
 * caller. get then casts those fields to the concrete source types its branch needs, so a provider
 * whose sources do not fit its id fails with ClassCastException only when get runs. Each branch
 * gathers its dependencies from suppliers and typed getters at call time and returns a new
 * instance, so any sharing between results depends on the suppliers.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcgt;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements Provider4 {
    /**
     * Set by the constructor. Seven constructors hard-code 0, 1, 2, 3, 4, 5 or 12, and three take
     * the id from the caller. Any value outside 0 to 11 reaches the default branch.
     */
    public final int switchId;
    /**
     * None of the six supplier fields has a fixed role. Their meaning and the type get casts them
     * to depend on switchId: for example, primaryProvider yields a Context for id 2 but a Ticker
     * for id 4.
     */
    public final Supplier primaryProvider;
    public final Supplier secondaryProvider;
    public final Supplier contextSource;
    public final Supplier extraSource;
    public final Supplier adsSource;
    public final Supplier utilSource;

    /**
     * Id 5: the typed ServiceContainer parameter is what that branch later casts adsSource back
     * to, and utilSupplier fills utilSource for the Storage.
     */
    public SwitchingProvider(ContextSupplierSource contextSupplier, EnvironmentSource environmentSupplier, ServiceContainer container, Supplier primary, Supplier secondary, Supplier utilSupplier) {
        this.switchId = 5;
        this.contextSource = contextSupplier;
        this.extraSource = environmentSupplier;
        this.adsSource = container;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.utilSource = utilSupplier;
    }

    /**
     * Result for id 7. The request params come straight from contextSource's holder value with no
     * supplier call, so contextSource must be a HolderProvider and extraSource an
     * EnvironmentSource; the other four fields are plain suppliers.
     */
    public AdRequestTask buildRequestTask() {
        RequestParams params = (RequestParams) ((HolderProvider) this.contextSource).value;
        Context context = (Context) this.primaryProvider.get();
        Executor executor = (Executor) this.secondaryProvider.get();
        SessionController sessionController = (SessionController) this.adsSource.get();
        AdEnvironment environment = ((EnvironmentSource) this.extraSource).getEnvironment();
        RequestTracker requestTracker = (RequestTracker) this.utilSource.get();
        return new AdRequestTask(params, context, executor, sessionController, environment, requestTracker);
    }

    // Builds the object selected by switchId from the configured sources.
    @Override
    public final Object get() {
        Object obj;
        switch (this.switchId) {
            // Id 0: context, environment, ads and util come from typed source getters, while
            // primary and secondary supply the reporter source and the event queue.
            case 0:
                Context context = ((ContextSupplierSource) this.contextSource).getContext();
                AdEnvironment environment = ((EnvironmentSource) this.extraSource).getEnvironment();
                zzcgt ads = ((AdsSource) this.adsSource).getAds();
                zzj adsUtil = ((AdsUtilSource) this.utilSource).getUtil();
                obj = new SdkInitializer(context, environment, ads, adsUtil, (ReporterSource) this.primaryProvider.get(), (EventQueue) this.secondaryProvider.get());
                return obj;
            case 1:
                // Id 1: every field is used as a plain supplier, in constructor argument order.
                obj = new ViewFactory((ViewBinder) this.primaryProvider.get(), (Renderer) this.secondaryProvider.get(), (Presenter) this.contextSource.get(), (CacheStore) this.extraSource.get(), (EventDispatcher) this.adsSource.get(), (ConfigStore) this.utilSource.get());
                return obj;
            // Id 2: the mediator comes from calling get on utilSource as a Provider4, so
            // utilSource must implement that interface.
            case 2:
                Context context2 = (Context) this.primaryProvider.get();
                EventSink pluginFactory = (EventSink) this.secondaryProvider.get();
                TouchEventTracker floatingHandle = (TouchEventTracker) this.contextSource.get();
                zzcgt ads2 = ((AdsSource) this.adsSource).getAds();
                zza adsSingleton = zza.zza();
                AdCache adCache = (AdCache) this.extraSource.get();
                Mediator mediator = (Mediator) ((Provider4) this.utilSource).get();
                obj = new SessionController(context2, pluginFactory, floatingHandle, ads2, adsSingleton, adCache, mediator);
                return obj;
            // Id 3: extraSource and adsSource are both ConfigHolders. One is read through its
            // wrapper value for the client config, the other through getSettings.
            case 3:
                Context context3 = ((ContextSupplierSource) this.contextSource).getContext();
                AppRegistry cache = (AppRegistry) this.primaryProvider.get();
                ReportManager reporter = (ReportManager) this.secondaryProvider.get();
                ClientConfig clientConfig = (ClientConfig) ((ConfigHolder) this.extraSource).wrapper.value;
                MapsModuleLoader.checkNonNullProvision(clientConfig);
                ConfigSettings configStore = ((ConfigHolder) this.adsSource).getSettings();
                DataStore ruleFetcher = (DataStore) this.utilSource.get();
                obj = new SyncManager(context3, cache, reporter, clientConfig, configStore, ruleFetcher);
                return obj;
            // Id 4: primary, secondary and extra are plain suppliers for the ticker, harness and
            // dispatcher; context and ads come from typed getters.
            case 4:
                Ticker source = (Ticker) this.primaryProvider.get();
                Harness attributionManager = (Harness) this.secondaryProvider.get();
                Dispatcher2 manager = (Dispatcher2) this.extraSource.get();
                Context context4 = ((ContextSupplierSource) this.contextSource).getContext();
                zzcgt ads4 = ((AdsSource) this.adsSource).getAds();
                Config2 gpsAidFactory = (Config2) this.utilSource.get();
                obj = new TaskRunner(source, attributionManager, manager, context4, ads4, gpsAidFactory);
                return obj;
            // Id 5: adsSource must be a ServiceContainer. Its context holder and nested
            // switchingProvider are read to assemble a ComponentRegistry2 inline before the
            // SyncWorker is built.
            case 5:
                Context context5 = ((ContextSupplierSource) this.contextSource).getContext();
                AdEnvironment environment5 = ((EnvironmentSource) this.extraSource).getEnvironment();
                ServiceContainer serviceContainer = (ServiceContainer) this.adsSource;
                TaskExecutor backgroundExecutor = Executors2.backgroundExecutor;
                MapsModuleLoader.checkNonNullProvision(backgroundExecutor);
                TaskExecutor uiExecutor = Executors2.uiExecutor;
                MapsModuleLoader.checkNonNullProvision(uiExecutor);
                Context context6 = (Context) ((AppContextHolder) serviceContainer.contextHolder).contextSupplier.get();
                // The tracker is created before its client because Task2 takes the tracker as two
                // of its arguments; the new client is then stored back on the tracker.
                ConnectionState clientProvider = new ConnectionTracker(0);
                Looper looper = zzt.zzu().zzb();
                clientProvider.client = new Task2(context6, looper, clientProvider, clientProvider);
                Provider5 httpClient = ProviderWrapper.wrap((SwitchingProvider) serviceContainer.switchingProvider);
                ComponentRegistry2 config = new ComponentRegistry2(backgroundExecutor, uiExecutor, clientProvider, httpClient, false);
                MapsModuleLoader.checkNonNullProvision(uiExecutor);
                ScheduledExecutorService activeCheck = (ScheduledExecutorService) this.primaryProvider.get();
                Tracker2 permissionChecker = (Tracker2) this.secondaryProvider.get();
                Storage intervalProvider = (Storage) this.utilSource.get();
                obj = new SyncWorker(context5, environment5, config, uiExecutor, activeCheck, permissionChecker, intervalProvider);
                return obj;
            // Id 6: a fresh Pool(1) is made on every call. extraSource must be a HolderSource
            // whose holder value is the registry, and adsSource a ClientSource.
            case 6:
                Context context7 = ((ContextSupplierSource) this.contextSource).getContext();
                Executor userIdProvider = (Executor) this.primaryProvider.get();
                TaskExecutor workerExecutor = Executors2.uiExecutor;
                MapsModuleLoader.checkNonNullProvision(workerExecutor);
                Pool cacheStrategy = new Pool(1);
                ServiceRegistry urlProvider = (ServiceRegistry) ((HolderSource) this.extraSource).holder.value;
                MapsModuleLoader.checkNonNullProvision(urlProvider);
                ComponentRegistry2 executorConfig = ((ClientSource) this.adsSource).getClient();
                ArrayDeque productProvider = (ArrayDeque) this.secondaryProvider.get();
                EventQueue payloadProvider = (EventQueue) this.utilSource.get();
                obj = new PollingWorker(context7, userIdProvider, workerExecutor, cacheStrategy, urlProvider, executorConfig, productProvider, payloadProvider);
                return obj;
            case 7:
                return buildRequestTask();
            case 8:
                // Id 8: the unit ID is read from the AdTimingListener supplied by contextSource's
                // own adsSource field, not from this provider's adsSource, so contextSource must
                // be a SourceHolder.
                String unitId = ((AdTimingListener) ((SourceHolder) this.contextSource).adsSource.get()).config.unitId;
                MapsModuleLoader.checkNonNullProvision(unitId);
                String adUnit = (String) this.primaryProvider.get();
                AdTimingListener timingListener = (AdTimingListener) this.secondaryProvider.get();
                AdStore adStore = (AdStore) this.adsSource.get();
                AdEnvironment environment8 = ((EnvironmentSource) this.extraSource).getEnvironment();
                AdConfigStore adConfigStore = (AdConfigStore) this.utilSource.get();
                obj = new BannerAdapter(unitId, adUnit, timingListener, adStore, environment8, adConfigStore);
                return obj;
            // Ids 9 and 10 read identical dependencies and differ only in the result type.
            // utilSource must be a ParamBuilder whose context holder and two suppliers feed
            // ResourceSets.create, and a new Serializer is made per call.
            case 9:
                Context context9 = (Context) ((HolderProvider) this.contextSource).value;
                Executor executor9 = (Executor) this.primaryProvider.get();
                ServiceRegistry registry9 = (ServiceRegistry) ((HolderProvider) this.extraSource).value;
                ParamBuilder paramBuilder9 = (ParamBuilder) this.utilSource;
                ResourceSet resourceSet9 = ResourceSets.create((Context) paramBuilder9.contextHolder.value, (ResourceProps) paramBuilder9.propsSupplier.get(), (ResourceSession) paramBuilder9.sessionSupplier.get());
                Cache2 cache9 = (Cache2) this.secondaryProvider.get();
                Serializer serializer9 = new Serializer();
                zzcgt ads9 = ((AdsSource) this.adsSource).getAds();
                obj = new AdWorker(context9, executor9, registry9, resourceSet9, cache9, serializer9, ads9);
                return obj;
            case 10:
                Context context10 = (Context) ((HolderProvider) this.contextSource).value;
                Executor executor10 = (Executor) this.primaryProvider.get();
                ServiceRegistry registry10 = (ServiceRegistry) ((HolderProvider) this.extraSource).value;
                ParamBuilder paramBuilder10 = (ParamBuilder) this.utilSource;
                ResourceSet resourceSet10 = ResourceSets.create((Context) paramBuilder10.contextHolder.value, (ResourceProps) paramBuilder10.propsSupplier.get(), (ResourceSession) paramBuilder10.sessionSupplier.get());
                Cache2 cache10 = (Cache2) this.secondaryProvider.get();
                Serializer serializer10 = new Serializer();
                zzcgt ads10 = ((AdsSource) this.adsSource).getAds();
                obj = new BannerWorker(context10, executor10, registry10, resourceSet10, cache10, serializer10, ads10);
                return obj;
            // Id 11: here adsSource, not utilSource, is the ParamBuilder, and its build result
            // becomes the resource set; utilSource supplies the PrefsStore.
            case 11:
                Context context11 = (Context) ((HolderProvider) this.contextSource).value;
                Executor executor11 = (Executor) this.primaryProvider.get();
                ServiceRegistry registry11 = (ServiceRegistry) ((HolderProvider) this.extraSource).value;
                ResourceSet resourceSet11 = ((ParamBuilder) this.adsSource).build();
                SecureStore secureStore11 = (SecureStore) this.secondaryProvider.get();
                Serializer serializer11 = new Serializer();
                PrefsStore prefsStore11 = (PrefsStore) this.utilSource.get();
                obj = new Loader(context11, executor11, registry11, resourceSet11, secureStore11, serializer11, prefsStore11);
                return obj;
            // Id 12 and any unknown id: contextSource and extraSource are HolderProviders whose
            // values are the name String and the Context, and primaryProvider must yield a Loader.
            default:
                String name = (String) ((HolderProvider) this.contextSource).value;
                Loader loader = (Loader) this.primaryProvider.get();
                Context context12 = (Context) ((HolderProvider) this.extraSource).value;
                SecureStore secureStore12 = (SecureStore) this.secondaryProvider.get();
                PrefsStore prefsStore12 = (PrefsStore) this.utilSource.get();
                zzcgt ads12 = ((AdsSource) this.adsSource).getAds();
                obj = new Renderer2(name, loader, context12, secureStore12, prefsStore12, ads12);
                return obj;
        }
    }

    /**
     * Id 0: the typed context, environment, ads and util sources match the getter calls that
     * branch makes.
     */
    public SwitchingProvider(ContextSupplierSource contextSupplier, EnvironmentSource environmentSupplier, AdsSource adsSupplier, AdsUtilSource utilSupplier, Supplier primary, Supplier secondary) {
        this.switchId = 0;
        this.contextSource = contextSupplier;
        this.extraSource = environmentSupplier;
        this.adsSource = adsSupplier;
        this.utilSource = utilSupplier;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
    }

    /**
     * Id 3: the two ConfigHolders go into extraSource (client config) and adsSource (settings).
     * Swapping the arguments changes which holder each read uses.
     */
    public SwitchingProvider(ContextSupplierSource contextSupplier, Supplier primary, Supplier secondary, ConfigHolder clientConfigHolder, ConfigHolder settingsHolder, Supplier utilSupplier) {
        this.switchId = 3;
        this.contextSource = contextSupplier;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.extraSource = clientConfigHolder;
        this.adsSource = settingsHolder;
        this.utilSource = utilSupplier;
    }

    /**
     * Caller-chosen id with Provider4 sources for context, extra and ads. The id must name a
     * branch whose casts fit the supplied objects, or get throws ClassCastException.
     */
    public SwitchingProvider(Provider4 contextSupplier, Supplier primary, Provider4 extraSupplier, Provider4 adsSupplier, Supplier secondary, Supplier utilSupplier, int id) {
        this.switchId = id;
        this.contextSource = contextSupplier;
        this.primaryProvider = primary;
        this.extraSource = extraSupplier;
        this.adsSource = adsSupplier;
        this.secondaryProvider = secondary;
        this.utilSource = utilSupplier;
    }

    /**
     * Caller-chosen id with an EnvironmentSource in extraSource, the shape used by branches that
     * call getEnvironment on it, such as 7 and 8.
     */
    public SwitchingProvider(Provider4 contextSupplier, Supplier primary, Supplier secondary, Supplier adsSupplier, EnvironmentSource environmentSupplier, Supplier utilSupplier, int id) {
        this.switchId = id;
        this.contextSource = contextSupplier;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.adsSource = adsSupplier;
        this.extraSource = environmentSupplier;
        this.utilSource = utilSupplier;
    }

    /**
     * Caller-chosen id with HolderProviders for context and extra and an AdsSource for ads, the
     * fields branches 9 and 10 read as holder values and through getAds.
     */
    public SwitchingProvider(HolderProvider contextHolder, Supplier primary, HolderProvider extraHolder, Provider4 utilSupplier, Supplier secondary, AdsSource adsSupplier, int id) {
        this.switchId = id;
        this.contextSource = contextHolder;
        this.primaryProvider = primary;
        this.extraSource = extraHolder;
        this.utilSource = utilSupplier;
        this.secondaryProvider = secondary;
        this.adsSource = adsSupplier;
    }

    /**
     * Id 12, which get serves in its default branch to build a Renderer2.
     */
    public SwitchingProvider(HolderProvider contextHolder, Supplier primary, HolderProvider extraHolder, Supplier secondary, Supplier utilSupplier, AdsSource adsSupplier) {
        this.switchId = 12;
        this.contextSource = contextHolder;
        this.primaryProvider = primary;
        this.extraSource = extraHolder;
        this.secondaryProvider = secondary;
        this.utilSource = utilSupplier;
        this.adsSource = adsSupplier;
    }

    /**
     * Id 4: the third argument fills extraSource, which that branch reads as the Dispatcher2
     * supplier.
     */
    public SwitchingProvider(Supplier primary, Supplier secondary, Supplier extra, ContextSupplierSource contextSupplier, AdsSource adsSupplier, Supplier utilSupplier) {
        this.switchId = 4;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.extraSource = extra;
        this.contextSource = contextSupplier;
        this.adsSource = adsSupplier;
        this.utilSource = utilSupplier;
    }

    /**
     * Id 2: the last argument must be a Provider4, since that branch fetches the Mediator through
     * it.
     */
    public SwitchingProvider(Supplier primary, Supplier secondary, Supplier contextSupplier, AdsSource adsSupplier, Supplier extra, Provider4 utilSupplier) {
        this.switchId = 2;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.contextSource = contextSupplier;
        this.adsSource = adsSupplier;
        this.extraSource = extra;
        this.utilSource = utilSupplier;
    }

    /**
     * Id 1: six plain suppliers, each passed straight into the ViewFactory in this order.
     */
    public SwitchingProvider(Supplier primary, Supplier secondary, Supplier contextSupplier, Supplier extra, Supplier adsSupplier, Supplier utilSupplier) {
        this.switchId = 1;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.contextSource = contextSupplier;
        this.extraSource = extra;
        this.adsSource = adsSupplier;
        this.utilSource = utilSupplier;
    }
}
