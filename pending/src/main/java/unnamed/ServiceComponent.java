/*
 * Builds, in one constructor, the provider graph for one service: the six module arguments and the
 * fields of parentComponent are the leaves, and each later factory is handed suppliers built
 * before it. Public final fields expose the nodes other code reads, while locals hold intermediate
 * pieces that are only passed on. A few nodes are shared widely, chiefly cacheFactory,
 * appInfoProvider, configProvider, logProvider, timeoutProvider, sourceProvider and
 * presenterModule. The renderer maps, a 36-item provider set and the page set converge in
 * rootFactory and pageProvider, so statement order in the constructor is the order in which
 * dependencies must already exist.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Wires together the providers and factories used by a single service instance.
 */
public final class ServiceComponent
extends BaseComponent {
    /**
     * Assigned by the field initializer, which Java runs before the constructor body, so it
     * already holds the component when contextProvider wraps it; it refers to the same object as
     * this.
     */
    public final ServiceComponent self = this;
    /**
     * Source of most leaf dependencies, such as context, config, clock, executors and settings.
     * The constructor reads it first through the parameter and later through this field; both hold
     * the same reference once this field is assigned.
     */
    public final RootComponent parentComponent;
    /**
     * Keeps the hostModule argument; resourceFactory and nativeRendererFactory are built
     * separately from the same module with integers 2 and 1.
     */
    public final HostModule moduleHolder;
    /**
     * Built from sourceModule with integer 2. primarySource, secondarySource and
     * nativeRendererSource use the same class and module with 0, 1 and 3, so there are four
     * separate objects. It is passed to many factories, from requestProvider through the renderer
     * and page factories, so it must be assigned before all of them.
     */
    public final GxSupplierSource cacheFactory;
    public final Supplier signalsProvider;
    public final Supplier clockProvider;
    public final Supplier requestProvider;
    public final CompositeFactory rendererFactory;
    public final ContextBoundFactory listenerFactory;
    public final Supplier dispatcherProvider;
    public final Supplier networkProvider;
    public final Supplier fetchProvider;
    public final Supplier logProvider;
    public final Supplier settingsProvider;
    public final ServiceContainer viewFactory;
    /**
     * Wraps a ServiceContainer over backgroundExecutor and the config ProviderSet.
     * pageStateSupplier, bridgeBuilder, both renderers in thirdPartyRenderers, rootFactory and
     * pageProvider all take it.
     */
    public final Supplier configProvider;
    /**
     * Built from sourceModule and the parent context. It feeds the cookie setter, serviceTracker,
     * themeProvider, the renderer bindings, bannerProvider and the first-party factories, so it
     * has to be assigned before any of them.
     */
    public final Supplier appInfoProvider;
    /**
     * Combines two name-keyed maps: one entry for consent and eight setter entries.
     */
    public final ServiceContainer reporterFactory;
    public final Supplier deviceInfoProvider;
    public final Supplier executorProvider;
    public final Supplier storageProvider;
    public final ProviderAdapter versionCheck;
    public final InstanceProvider contextHolder;
    public final Supplier timeoutProvider;
    public final Supplier sessionProvider;
    public final Supplier cookieStore;
    public final Supplier analyticsProvider;
    public final Supplier eventProvider;
    public final ProviderFactory pageStateProvider;
    public final PresenterFactory rootProvider;
    public final Supplier localeProvider;
    public final ProviderFactory localeHolder;
    public final ProviderFactory bridgeHolder;
    public final Supplier serviceTracker;
    public final Supplier pageStateSupplier;
    public final TripleFactory rendererSource;
    public final HostFactory resourceFactory;
    public final TripleFactory themeProvider;
    public final Supplier sourceProvider;
    public final MappingFactory sourceHolder;
    public final WideFactory loaderFactory;
    public final QuadProviderFactory contextFactory;
    public final SourcePairFactory intentProvider;
    public final ContextPairFactory mediaFactory;
    public final TripleProviderFactory mediaState;
    public final ProviderAdapter mediaHolder;
    public final ProviderFactory viewState;
    public final WrappingFactory eventHolder;
    public final ContextBoundFactory viewRegistry;
    public final StatePairFactory timeoutHolder;
    public final InstanceBoundFactory loggerHolder;
    public final TripleFactory logRecorder;
    public final ContextBoundFactory metricsFactory;
    public final ProviderFactory metricsProvider;
    public final ConfigPairFactory deviceFactory;
    public final ContextBoundFactory deviceHolder;
    public final ConstantFactory textFactory;
    public final ContextPairFactory textHolder;
    public final ConstantFactory textRegistry;
    public final ProviderAdapter scriptHolder;
    public final ProviderFactory scriptFactory;
    public final Supplier scriptProvider;
    public final CompositeFactory rootFactoryBuilder;
    public final ContextBoundFactory bridgeFactory;
    public final InstanceBoundFactory bridgeRegistry;
    public final EngineFactory bridgeBuilder;
    public final Supplier adapterProvider;
    public final Supplier webViewProvider;
    public final Supplier bridgeProvider;
    public final HostFactory nativeRendererFactory;
    public final GxSupplierSource nativeRendererSource;
    public final PresenterFactory nativeRendererProvider;
    /**
     * Maps the single name RecursiveRendererNative to a renderer built from the three
     * nativeRenderer fields above.
     */
    public final ProviderMap nativeRenderers;
    /**
     * Wraps self, letting the third-party, RTB and first-party renderer bindings reach this
     * component.
     */
    public final InstanceProvider contextProvider;
    /**
     * Holds two entries, ThirdPartyRenderer and RtbRendererNative, in LinkedHashMap insertion
     * order.
     */
    public final ProviderMap thirdPartyRenderers;
    public final Supplier bannerHolder;
    public final Supplier bannerProvider;
    /**
     * Assembly point for the renderer registry and the web view, bridge and executor suppliers;
     * pageProvider receives it.
     */
    public final AssemblyFactory rootFactory;
    public final Supplier cookieProvider;
    public final InstanceProvider versionProvider;
    public final ServiceContainer inspectorProvider;
    /**
     * Top of the graph: a ScopedProvider over a ComponentFactory with eleven inputs, among them
     * rootFactory, configProvider, reporterFactory, cookieProvider, inspectorProvider,
     * bridgeBuilder and the page container.
     */
    public final Supplier pageProvider;
    public final ProviderFactory cookieHolder;
    public final StaticFactory trackerProvider;
    public final LinkedFactory sourceHolderFactory;
    public final ProviderFactory logStateHolder;
    public final PresenterFactory adsHolder;
    public final LinkedFactory adsSourceHolder;
    public final Supplier contextSupplier;
    public final ProviderFactory consentHolder;
    public final PresenterFactory consentProvider;
    public final LinkedFactory consentSource;
    public final Supplier consentSupplier;
    public final ProviderFactory stateHolder;
    public final PresenterFactory stateProvider;
    public final PresenterFactory stateHandler;
    public final StaticFactory stateFactory;
    public final PresenterFactory stateSource;
    public final Supplier sourceSupplier;
    public final Supplier adsSupplier;
    public final Supplier analyticsSupplier;
    public final ProviderFactory contextHolder2;
    public final PresenterFactory contextProvider2;
    public final StaticFactory contextFactory2;
    public final Supplier viewProvider;
    public final Supplier viewSupplier;
    public final PresenterFactory viewHolder;
    /**
     * Constructed with no arguments, unlike the factories around it.
     */
    public final EmptyFactory viewRegistry2;
    public final PresenterFactory viewTracker;
    public final PresenterFactory logHolder;
    public final PresenterFactory loggerProvider;
    public final ProviderFactory loggerState;
    public final StaticFactory loggerFactory;
    public final Supplier loggerSupplier;

    /**
     * Each argument goes only where it is needed. hostModule goes to moduleHolder, resourceFactory
     * and nativeRendererFactory, and sourceModule to cacheFactory, appInfoProvider and the other
     * GxSupplierSource objects. contextModule and requestModule are reached only through
     * InstanceProvider, listenerModule feeds only themeProvider, and presenterModule feeds
     * executorProvider, webViewProvider and many PresenterFactory fields. All fields are final but
     * are read as this.field, so reading one above its assignment yields null rather than a
     * compile error. A statement can therefore move only to a point after every supplier it reads.
     */
    public ServiceComponent(RootComponent parentComponent, ListenerModule listenerModule, HostModule hostModule, PresenterModule presenterModule, SourceModule sourceModule, ContextModule contextModule, RequestModule requestModule) {
        this.parentComponent = parentComponent;
        this.moduleHolder = hostModule;
        this.cacheFactory = new GxSupplierSource(sourceModule, 2);
        // A ProviderAdapter over the parent requestQueue. signalsProvider later reaches
        // rendererFactory, signalsFactory, bannerHolder, rootFactory and pageFactory.
        this.signalsProvider = ScopedProvider.wrap(new ProviderAdapter(parentComponent.requestQueue, 10));
        this.clockProvider = ScopedProvider.wrap(ModifierNodeUtils.INSTANCE);
        // One shared instance, passed to requestProvider, rendererFactory, resourceSet,
        // rootFactoryBuilder, trackerFactory and executorFactory.
        StaticFactory databaseFactory = DatabaseUtils.INSTANCE;
        // Needs cacheFactory and clockProvider already assigned; moving the clockProvider
        // statement below this one would hand MultiFactory a null.
        this.requestProvider = ScopedProvider.wrap(new MultiFactory(parentComponent.adConfig, parentComponent.clock, this.cacheFactory, this.clockProvider, databaseFactory));
        // The last two of its seven inputs are signalsProvider and requestProvider, so this has to
        // follow both; pageProvider takes the result.
        this.rendererFactory = new CompositeFactory(parentComponent.application, parentComponent.context, parentComponent.config, this.cacheFactory, databaseFactory, this.signalsProvider, this.requestProvider);
        this.listenerFactory = new ContextBoundFactory(parentComponent.context, 7);
        this.dispatcherProvider = ScopedProvider.wrap(AppContextProvider.INSTANCE);
        // listenerFactory and dispatcherProvider must exist first. networkProvider then feeds
        // keyedContainer, timeoutProvider, bannerProvider and firstPartyFactory.
        this.networkProvider = ScopedProvider.wrap(new MultiFactory(parentComponent.context, this.listenerFactory, parentComponent.config, LifecycleKt.INSTANCE, this.dispatcherProvider));
        Supplier signalsSupplier = ScopedProvider.wrap(SignalsSource.INSTANCE);
        Supplier rendererSupplier = ScopedProvider.wrap(RendererSource.INSTANCE);
        int mapSize = ProviderMap.INITIAL_SIZE;
        // LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER when the map is
        // iterated. A second put with an equal key would replace the first entry rather than add
        // one.
        LinkedHashMap keyedProviders = MapUtils.newLinkedHashMap(2);
        ComponentKey signalsKey = ComponentKey.SIGNALS;
        // LinkedHashMap itself would accept a null key; a key check runs before each put here.
        Checks.requireNonNull(signalsKey, "key");
        keyedProviders.put(signalsKey, signalsSupplier);
        ComponentKey rendererKey = ComponentKey.RENDERER;
        Checks.requireNonNull(rendererKey, "key");
        keyedProviders.put(rendererKey, rendererSupplier);
        ProviderMap keyedProviderMap = new ProviderMap(keyedProviders);
        // Pairs networkProvider with the two keyed suppliers. The wrapped result, keyedSupplier,
        // goes into configCollections, not configBindings.
        ServiceContainer keyedContainer = new ServiceContainer(this.networkProvider, keyedProviderMap, 11);
        Supplier keyedSupplier = ScopedProvider.wrap(new WrappingFactory(keyedContainer, 15));
        int setSize = ProviderSet.INITIAL_SIZE;
        // defaultBindings gets two bindings, but its collections list comes from
        // Collections.emptyList(), which is immutable. Adding a collection here therefore needs a
        // new ArrayList in its place.
        List defaultBindings = new ArrayList<>(2);
        List noDefaultCollections = Collections.emptyList();
        defaultBindings.add(DefaultBinding.INSTANCE);
        defaultBindings.add(FallbackBinding.INSTANCE);
        ProviderSet defaultSet = new ProviderSet(defaultBindings, noDefaultCollections);
        // Combines requestProvider, the two default bindings and the parent uiExecutor.
        Supplier defaultSetSupplier = ScopedProvider.wrap(new TripleFactory(this.requestProvider, defaultSet, parentComponent.uiExecutor, 9));
        List overrideBindings = new ArrayList<>(1);
        List noOverrideCollections = Collections.emptyList();
        overrideBindings.add(OverrideBinding.INSTANCE);
        ProviderSet overrideSet = new ProviderSet(overrideBindings, noOverrideCollections);
        // Assigned among the locals because overrideSupplier on the next line reads it;
        // analyticsProvider also reads it later.
        this.fetchProvider = ScopedProvider.wrap(new ProviderFactory(this.dispatcherProvider, 21));
        Supplier overrideSupplier = ScopedProvider.wrap(new ServiceContainer(overrideSet, this.fetchProvider, 16));
        // Joins the default and override sets into one supplier, which becomes the first entry of
        // configBindings.
        Supplier combinedSupplier = ScopedProvider.wrap(new PairFactory(defaultSetSupplier, overrideSupplier, 26));
        this.logProvider = ScopedProvider.wrap(new BindingPairFactory(this.parentComponent.eventBus, this.parentComponent.application, 2));
        ProviderFactory logFactory = new ProviderFactory(this.logProvider, 15);
        this.settingsProvider = ScopedProvider.wrap(SettingsDefaults.INSTANCE);
        ContextBoundFactory preferencesFactory = new ContextBoundFactory(this.parentComponent.context, 10);
        // Starts a chain: viewFactory, combined with the parent timer, makes timerContainer, which
        // with settingsProvider makes settingsContainer. viewFactory is also reused directly by
        // engineBinding.
        this.viewFactory = new ServiceContainer(preferencesFactory, this.parentComponent.preferences, 17);
        ServiceContainer timerContainer = new ServiceContainer(this.viewFactory, this.parentComponent.timer, 19);
        ServiceContainer settingsContainer = new ServiceContainer(this.settingsProvider, timerContainer, 20);
        Supplier settingsSupplier = ScopedProvider.wrap(new WrappingFactory(settingsContainer, 17));
        // The add calls below alternate between the two lists, but each list keeps its own order.
        // configBindings ends as [combinedSupplier, settingsSupplier] and configCollections as
        // [keyedSupplier, logFactory].
        List configBindings = new ArrayList<>(2);
        List configCollections = new ArrayList<>(2);
        configCollections.add(keyedSupplier);
        configBindings.add(combinedSupplier);
        configCollections.add(logFactory);
        configBindings.add(settingsSupplier);
        ProviderSet configSet = new ProviderSet(configBindings, configCollections);
        SetBoundFactory configSetFactory = new SetBoundFactory(configSet, 20);
        // Wraps the config set together with the parent backgroundExecutor. Every consumer of
        // configProvider sees the two bindings and two collections built above.
        this.configProvider = ScopedProvider.wrap(new ServiceContainer(this.parentComponent.backgroundExecutor, configSetFactory, 25));
        // Builds a single-entry map keyed setAppMeasurementNPA over the parent consentBinding. It
        // is kept apart from the eight-entry setterMap, and both maps end up in reporterFactory.
        WrappingFactory consentFactory = new WrappingFactory(this.parentComponent.consentBinding, 0);
        LinkedHashMap consentSetters = MapUtils.newLinkedHashMap(1);
        consentSetters.put("setAppMeasurementNPA", consentFactory);
        ProviderMap consentSetterMap = new ProviderMap(consentSetters);
        this.appInfoProvider = ScopedProvider.wrap(new ServiceContainer(sourceModule, this.parentComponent.context, 3));
        // cookieFactory reads appInfoProvider, so appInfoProvider must be assigned on the line
        // before.
        LinkedFactory cookieFactory = new LinkedFactory(this.appInfoProvider, 10);
        LinkedFactory browserFactory = new LinkedFactory(this.parentComponent.browserSettings, 9);
        // Of the two LinkedBoundFactory objects over the parent timer, only the one with integer 0
        // is wrapped by ScopedProvider; the one with 1 goes into the builder unwrapped.
        Supplier urlOptOutSupplier = ScopedProvider.wrap(new LinkedBoundFactory(this.parentComponent.timer, 0));
        LinkedBoundFactory verticalOptOutFactory = new LinkedBoundFactory(this.parentComponent.timer, 1);
        ContextBoundFactory measurementConsentFactory = new ContextBoundFactory(this.parentComponent.context, 4);
        // These three LinkedFactory objects read the same testSettings and differ only in the
        // integer passed.
        LinkedFactory inspectorGestureFactory = new LinkedFactory(this.parentComponent.testSettings, 7);
        LinkedFactory testModeFactory = new LinkedFactory(this.parentComponent.testSettings, 11);
        LinkedFactory policyViolationsFactory = new LinkedFactory(this.parentComponent.testSettings, 8);
        // The builder receives eight named entries; these string names are the keys that consumers
        // of setterMap see.
        ProviderBuilder setterBuilder = new ProviderBuilder(8);
        setterBuilder.put("setCookie", cookieFactory);
        setterBuilder.put("setRenderInBrowser", browserFactory);
        setterBuilder.put("contentUrlOptedOutSetting", urlOptOutSupplier);
        setterBuilder.put("contentVerticalOptedOutSetting", verticalOptOutFactory);
        setterBuilder.put("setAppMeasurementConsentConfig", measurementConsentFactory);
        setterBuilder.put("setInspectorGesture", inspectorGestureFactory);
        setterBuilder.put("setTestMode", testModeFactory);
        setterBuilder.put("setPolicyViolations", policyViolationsFactory);
        ProviderMap setterMap = setterBuilder.buildMap();
        // reporterFactory takes the one-entry consent map first and the eight-entry setter map
        // second; pageProvider receives it.
        this.reporterFactory = new ServiceContainer(consentSetterMap, setterMap, 1);
        // Built from four parent fields and used only inside executorProvider.
        QuadFactory appStateFactory = new QuadFactory(this.parentComponent.appState, this.parentComponent.networkClient, this.parentComponent.sessionInfo, this.parentComponent.scheduledExecutor, 1);
        this.deviceInfoProvider = ScopedProvider.wrap(TaskDefaults.INSTANCE);
        // executorProvider is shared by bridgeProvider and rootFactory, both built later.
        this.executorProvider = ScopedProvider.wrap(new MultiFactory(presenterModule, this.parentComponent.uiExecutor, appStateFactory, this.deviceInfoProvider, this.parentComponent.deviceInfo, 1));
        this.storageProvider = ScopedProvider.wrap(new ServiceContainer(this.parentComponent.context, this.parentComponent.clock, 24));
        this.versionCheck = new ProviderAdapter(this.storageProvider, 6);
        // contextModule enters the graph only through this holder. It must be assigned before
        // timeoutProvider reads it, and timeoutProvider before sessionProvider.
        this.contextHolder = InstanceProvider.of(contextModule);
        this.timeoutProvider = ScopedProvider.wrap(new BindingPairFactory(this.networkProvider, this.contextHolder, 1));
        this.sessionProvider = ScopedProvider.wrap(new ProviderFactory(this.timeoutProvider, 0));
        this.cookieStore = ScopedProvider.wrap(new PairFactory(this.requestProvider, this.parentComponent.adConfig, 22));
        this.analyticsProvider = ScopedProvider.wrap(new TripleFactory(this.fetchProvider, this.parentComponent.scheduledExecutor, this.parentComponent.clock, 10));
        // Pairs cookieStore with analyticsProvider. analyticsPageSupplier and analyticsSupplier
        // later wrap PairFactory objects over the same two suppliers with integers 23 and 25, so
        // the three are separate objects.
        this.eventProvider = ScopedProvider.wrap(new PairFactory(this.cookieStore, this.analyticsProvider, 24));
        this.pageStateProvider = new ProviderFactory(this.logProvider, 8);
        this.rootProvider = new PresenterFactory(presenterModule, 2);
        // Built from testSettings and cacheFactory; localeHolder, localePageFactory and
        // loggerState each wrap it.
        this.localeProvider = ScopedProvider.wrap(new SourcePairFactory(this.parentComponent.testSettings, this.cacheFactory, 0));
        this.localeHolder = new ProviderFactory(this.localeProvider, 18);
        this.bridgeHolder = new ProviderFactory(this.appInfoProvider, 19);
        this.serviceTracker = ScopedProvider.wrap(new StatePairFactory(this.appInfoProvider, this.bridgeHolder));
        this.pageStateSupplier = ScopedProvider.wrap(new PairFactory(this.configProvider, this.appInfoProvider, 29));
        // rendererSource is the first item collected into setBuilder below; most fields assigned
        // from here through contextBinding end up in that set.
        this.rendererSource = new TripleFactory(this.cacheFactory, this.serviceTracker, this.parentComponent.timer, 15);
        // listenerModule is used only here, through listenerBinding into themeProvider.
        WrappingFactory listenerBinding = new WrappingFactory(listenerModule, 1);
        this.resourceFactory = new HostFactory(hostModule, 2);
        WrappingFactory resourceBinding = new WrappingFactory(this.resourceFactory, 7);
        List resourceBindings = new ArrayList<>(1);
        List resourceCollections = new ArrayList<>(1);
        // resourceSet has databaseFactory as its binding and the wrapped resourceFactory as its
        // collection. themeProvider, mediaFactory and viewState all share this one set.
        resourceCollections.add(resourceBinding);
        resourceBindings.add(databaseFactory);
        ProviderSet resourceSet = new ProviderSet(resourceBindings, resourceCollections);
        this.themeProvider = new TripleFactory(listenerBinding, this.appInfoProvider, resourceSet, 14);
        // locationSupplier only feeds sourceProvider. sourceProvider then backs sourceHolder,
        // loaderFactory and the several LinkedFactory objects over it.
        Supplier locationSupplier = ScopedProvider.wrap(new TripleFactory(this.parentComponent.uiExecutor, this.parentComponent.clock, this.cacheFactory, 2));
        this.sourceProvider = ScopedProvider.wrap(new PairFactory(this.parentComponent.uiExecutor, locationSupplier, 6));
        this.sourceHolder = new MappingFactory(this.sourceProvider, 9);
        // Its seven inputs include sourceHolder and sourceProvider, so both must precede it.
        this.loaderFactory = new WideFactory(this.sourceHolder, this.parentComponent.lifecycleObserver, this.sourceProvider, this.storageProvider, this.cacheFactory, this.requestProvider, 8);
        this.contextFactory = new QuadProviderFactory(this.parentComponent.crashReporter, this.cacheFactory, this.parentComponent.context, this.parentComponent.storage, 17);
        this.intentProvider = new SourcePairFactory(this.parentComponent.uiExecutor, this.cacheFactory, 1);
        this.mediaFactory = new ContextPairFactory(this.parentComponent.context, resourceSet, 4);
        this.mediaState = new TripleProviderFactory(this.parentComponent.threadPool, this.parentComponent.connectivity, this.parentComponent.locationProvider, 1);
        this.mediaHolder = new ProviderAdapter(this.appInfoProvider, 1);
        this.viewState = new ProviderFactory(resourceSet, 28);
        // A GxSupplierSource over sourceModule that is distinct from cacheFactory; only
        // eventHolder uses it.
        GxSupplierSource primarySource = new GxSupplierSource(sourceModule, 0);
        this.eventHolder = new WrappingFactory(primarySource, 18);
        this.viewRegistry = new ContextBoundFactory(this.parentComponent.context, 15);
        // serviceTracker was built from appInfoProvider then bridgeHolder; this uses bridgeHolder
        // then serviceTracker, so it depends on serviceTracker already being assigned.
        this.timeoutHolder = new StatePairFactory(this.bridgeHolder, this.serviceTracker);
        this.loggerHolder = new InstanceBoundFactory(this.contextHolder, 3);
        this.logRecorder = new TripleFactory(this.cacheFactory, this.parentComponent.config, this.parentComponent.clock, 12);
        this.metricsFactory = new ContextBoundFactory(this.parentComponent.context, 13);
        // cacheSupplier reaches the graph only through metricsProvider.
        Supplier cacheSupplier = ScopedProvider.wrap(new ContextPairFactory(this.parentComponent.cacheStore, this.parentComponent.context, 2));
        this.metricsProvider = new ProviderFactory(cacheSupplier, 27);
        this.deviceFactory = new ConfigPairFactory(this.parentComponent.context, this.parentComponent.config, 1);
        this.deviceHolder = new ContextBoundFactory(this.parentComponent.context, 18);
        // The ConstantFactory objects here and in textRegistry take only an integer.
        this.textFactory = new ConstantFactory(23);
        this.textHolder = new ContextPairFactory(this.parentComponent.analytics, this.parentComponent.context, 5);
        this.textRegistry = new ConstantFactory(22);
        this.scriptHolder = new ProviderAdapter(this.parentComponent.browserSettings, 3);
        this.scriptFactory = new ProviderFactory(this.parentComponent.storage, 29);
        this.scriptProvider = ScopedProvider.wrap(new ProviderFactory(this.parentComponent.threadPool, 25));
        // Takes scriptProvider, assigned on the line above, plus databaseFactory, appInfoProvider
        // and cacheFactory.
        this.rootFactoryBuilder = new CompositeFactory(this.parentComponent.backgroundExecutor, databaseFactory, this.parentComponent.mainHandler, this.appInfoProvider, this.cacheFactory, this.scriptProvider, this.parentComponent.threadPool);
        this.bridgeFactory = new ContextBoundFactory(this.parentComponent.context, 16);
        // requestModule reaches the graph only through this InstanceProvider and bridgeRegistry.
        InstanceProvider requestInstance = InstanceProvider.of(requestModule);
        this.bridgeRegistry = new InstanceBoundFactory(requestInstance, 2);
        DispatchPairFactory dispatchFactory = new DispatchPairFactory(this.dispatcherProvider, this.clockProvider, 1);
        TripleFactory trackerFactory = new TripleFactory(this.parentComponent.tracker, this.cacheFactory, databaseFactory);
        ProviderAdapter settingsAdapter = new ProviderAdapter(this.parentComponent.testSettings, 2);
        MultiFactory executorFactory = new MultiFactory(this.parentComponent.backgroundExecutor, databaseFactory, this.appInfoProvider, this.cacheFactory, this.parentComponent.application, 11);
        SourceBoundFactory sourceBoundFactory = new SourceBoundFactory(this.cacheFactory, 3);
        TripleContextFactory storageFactory = new TripleContextFactory(this.parentComponent.context, this.parentComponent.storage, this.parentComponent.backgroundExecutor, 1);
        SourcePairFactory fileFactory = new SourcePairFactory(this.cacheFactory, this.parentComponent.fileStore);
        ContextBoundFactory contextBinding = new ContextBoundFactory(this.parentComponent.context, 12);
        // Thirty-six addItem calls follow. Two of the items, the parent crashReporter and
        // errorReporter, are added directly without a local wrapper.
        ProviderSetBuilder setBuilder = new ProviderSetBuilder(36, 0);
        setBuilder.addItem(this.rendererSource);
        setBuilder.addItem(this.themeProvider);
        setBuilder.addItem(this.loaderFactory);
        setBuilder.addItem(this.contextFactory);
        setBuilder.addItem(this.intentProvider);
        setBuilder.addItem(this.mediaFactory);
        setBuilder.addItem(this.mediaState);
        setBuilder.addItem(this.mediaHolder);
        setBuilder.addItem(this.viewState);
        setBuilder.addItem(this.eventHolder);
        setBuilder.addItem(this.viewRegistry);
        setBuilder.addItem(this.timeoutHolder);
        setBuilder.addItem(this.loggerHolder);
        setBuilder.addItem(this.logRecorder);
        setBuilder.addItem(this.metricsFactory);
        setBuilder.addItem(this.metricsProvider);
        setBuilder.addItem(this.deviceFactory);
        setBuilder.addItem(this.parentComponent.crashReporter);
        setBuilder.addItem(this.deviceHolder);
        setBuilder.addItem(this.parentComponent.errorReporter);
        setBuilder.addItem(this.textFactory);
        setBuilder.addItem(this.textHolder);
        setBuilder.addItem(this.textRegistry);
        setBuilder.addItem(this.scriptHolder);
        setBuilder.addItem(this.scriptFactory);
        setBuilder.addItem(this.rootFactoryBuilder);
        setBuilder.addItem(this.bridgeFactory);
        setBuilder.addItem(this.bridgeRegistry);
        setBuilder.addItem(dispatchFactory);
        setBuilder.addItem(trackerFactory);
        setBuilder.addItem(settingsAdapter);
        setBuilder.addItem(executorFactory);
        setBuilder.addItem(sourceBoundFactory);
        setBuilder.addItem(storageFactory);
        setBuilder.addItem(fileFactory);
        setBuilder.addItem(contextBinding);
        ProviderSet providerSet = setBuilder.build();
        // The only consumer of the 36-item providerSet. It also takes signalsProvider and
        // sessionInfo, and becomes the last argument of bridgeBuilder.
        QuadProviderFactory signalsFactory = new QuadProviderFactory(this.parentComponent.context, providerSet, this.signalsProvider, this.parentComponent.sessionInfo, 18);
        // Takes nine inputs. It reaches pageProvider directly, and it reaches the web view set
        // through engineBinding and adapterProvider.
        this.bridgeBuilder = new EngineFactory(this.configProvider, this.parentComponent.config, this.bridgeHolder, this.listenerFactory, this.serviceTracker, this.pageStateSupplier, this.parentComponent.timer, this.dispatcherProvider, signalsFactory);
        MultiFactory engineBinding = new MultiFactory(this.parentComponent.context, this.bridgeBuilder, this.settingsProvider, this.viewFactory, this.parentComponent.timer, 8);
        // adapterProvider feeds two ProviderFactory wrappers: adapterSupplier with 22 for the web
        // view set, and the viewProvider field with 23.
        this.adapterProvider = ScopedProvider.wrap(new ServiceContainer(engineBinding, this.parentComponent.timer, 18));
        Supplier adapterSupplier = ScopedProvider.wrap(new ProviderFactory(this.adapterProvider, 22));
        // The web view set ends with five bindings (versionCheck, sessionProvider, eventProvider,
        // localeHolder, adapterSupplier) and two collections (pageStateProvider, rootProvider),
        // each list in add order.
        List webViewBindings = new ArrayList<>(5);
        List webViewCollections = new ArrayList<>(2);
        webViewBindings.add(this.versionCheck);
        webViewBindings.add(this.sessionProvider);
        webViewBindings.add(this.eventProvider);
        webViewCollections.add(this.pageStateProvider);
        webViewCollections.add(this.rootProvider);
        webViewBindings.add(this.localeHolder);
        webViewBindings.add(adapterSupplier);
        ProviderSet webViewSet = new ProviderSet(webViewBindings, webViewCollections);
        // Pairs presenterModule with that set; rootFactory consumes it.
        this.webViewProvider = ScopedProvider.wrap(new ServiceContainer(presenterModule, webViewSet, 5));
        GxSupplierSource secondarySource = new GxSupplierSource(sourceModule, 1);
        Supplier textSupplier = ScopedProvider.wrap(TextValueWriter.INSTANCE);
        // Takes executorProvider, sourceHolder, appInfoProvider and a third GxSupplierSource over
        // sourceModule; rootFactory consumes it.
        this.bridgeProvider = ScopedProvider.wrap(new ServiceFactory(this.executorProvider, this.parentComponent.config, this.sourceHolder, this.parentComponent.lifecycleObserver, this.appInfoProvider, secondarySource, textSupplier, this.parentComponent.uiExecutor, this.parentComponent.cacheStore));
        // These three fields are used twice: in recursiveRenderer for nativeRenderers, and again,
        // cast to Supplier, in nativeRendererSupplier.
        this.nativeRendererFactory = new HostFactory(hostModule, 1);
        this.nativeRendererSource = new GxSupplierSource(sourceModule, 3);
        this.nativeRendererProvider = new PresenterFactory(presenterModule, 14);
        QuadProviderFactory recursiveRenderer = new QuadProviderFactory(this.parentComponent.application, this.nativeRendererFactory, this.nativeRendererSource, this.nativeRendererProvider, 11);
        LinkedHashMap nativeRendererMap = MapUtils.newLinkedHashMap(1);
        nativeRendererMap.put("RecursiveRendererNative", recursiveRenderer);
        this.nativeRenderers = new ProviderMap(nativeRendererMap);
        // Exposes the component through self. Fields assigned after this statement are still null
        // at this point, so objects built from contextProvider can rely on them only after the
        // constructor returns.
        this.contextProvider = InstanceProvider.from(this.self);
        RendererBindingFactory thirdPartyBinding = new RendererBindingFactory(this.appInfoProvider, this.contextProvider, this.parentComponent.workExecutor, 1);
        // thirdPartyRenderer and rtbRenderer share configProvider, the parent nativeRenderer and
        // integer 13. They differ in the third input (thirdPartyConfig versus a scriptProvider
        // factory) and in their binding.
        QuadProviderFactory thirdPartyRenderer = new QuadProviderFactory(this.configProvider, this.parentComponent.nativeRenderer, this.parentComponent.thirdPartyConfig, thirdPartyBinding, 13);
        ProviderFactory rtbScriptFactory = new ProviderFactory(this.scriptProvider, 24);
        NativeBindingFactory rtbBinding = new NativeBindingFactory(this.appInfoProvider, this.contextProvider, this.parentComponent.config);
        QuadProviderFactory rtbRenderer = new QuadProviderFactory(this.configProvider, this.parentComponent.nativeRenderer, rtbScriptFactory, rtbBinding, 13);
        LinkedHashMap thirdPartyRendererMap = MapUtils.newLinkedHashMap(2);
        thirdPartyRendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        thirdPartyRendererMap.put("RtbRendererNative", rtbRenderer);
        this.thirdPartyRenderers = new ProviderMap(thirdPartyRendererMap);
        // This context chain uses LazyProvider.wrap rather than ScopedProvider.wrap, and
        // lazyContext is consumed only by firstPartyContext.
        Supplier lazyContext = LazyProvider.wrap(new ContextBoundFactory(this.parentComponent.context, 2));
        Supplier firstPartyContext = LazyProvider.wrap(new PairFactory(lazyContext, this.parentComponent.uiExecutor, 21));
        // bannerHolder feeds bannerProvider, which feeds both firstPartyService and
        // firstPartyFactory.
        this.bannerHolder = ScopedProvider.wrap(new TripleContextFactory(this.parentComponent.context, this.parentComponent.backgroundExecutor, this.signalsProvider, 0));
        WrappingFactory adapterLoaderFactory = new WrappingFactory(this.parentComponent.adapterLoader, 6);
        this.bannerProvider = ScopedProvider.wrap(new WideFactory(this.appInfoProvider, this.parentComponent.cacheStore, this.bannerHolder, this.parentComponent.config, this.networkProvider, adapterLoaderFactory));
        Supplier rendererDefaults = ScopedProvider.wrap(RendererDefaults.INSTANCE);
        Supplier firstPartyService = ScopedProvider.wrap(new ServiceFactory(this.cacheFactory, this.parentComponent.workExecutor, this.bannerProvider, this.appInfoProvider, this.parentComponent.sessionInfo, this.parentComponent.scheduledExecutor, this.parentComponent.deviceInfo, this.parentComponent.webViewFactory, rendererDefaults));
        // Repeats most of firstPartyService's inputs and also takes firstPartyService itself.
        // rendererDefaults is one instance passed to both of them and to firstPartyRenderer.
        FirstPartyRendererFactory firstPartyFactory = new FirstPartyRendererFactory(this.appInfoProvider, firstPartyContext, this.parentComponent.cacheStore, this.parentComponent.config, this.networkProvider, this.cacheFactory, firstPartyService, this.bannerProvider, this.parentComponent.backgroundExecutor, this.parentComponent.sessionInfo, this.parentComponent.scheduledExecutor, this.parentComponent.deviceInfo, this.parentComponent.webViewFactory, rendererDefaults);
        WrappingFactory firstPartyBinding = new WrappingFactory(firstPartyFactory, 12);
        // The same firstPartyFactory object appears twice in this container, directly and inside
        // firstPartyBinding.
        ServiceContainer firstPartyContainer = new ServiceContainer(firstPartyFactory, firstPartyBinding, 8);
        QuadProviderFactory firstPartyRenderer = new QuadProviderFactory(this.contextProvider, firstPartyContainer, this.parentComponent.firstPartyConfig, rendererDefaults, 10);
        LinkedHashMap firstPartyRendererMap = MapUtils.newLinkedHashMap(1);
        firstPartyRendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        ProviderMap firstPartyRenderers = new ProviderMap(firstPartyRendererMap);
        // The casts compile against Supplier, so at runtime the parent application and
        // adapterLoader fields and these three renderer fields must be Supplier instances.
        // Otherwise a ClassCastException is thrown here.
        Supplier nativeRendererSupplier = ScopedProvider.wrap(new MultiFactory((Supplier) this.parentComponent.application, (Supplier) this.nativeRendererSource, (Supplier) this.nativeRendererProvider, (Supplier) this.nativeRendererFactory, (Supplier) this.parentComponent.adapterLoader, 5));
        // Gathers the three name-keyed maps, four names in total, plus nativeRendererSupplier and
        // resourceFactory.
        Supplier rendererRegistry = ScopedProvider.wrap(new MultiFactory(this.nativeRenderers, this.thirdPartyRenderers, firstPartyRenderers, nativeRendererSupplier, this.resourceFactory));
        // Receives ten inputs, so webViewProvider, bridgeProvider, executorProvider and
        // rendererRegistry must all be assigned first.
        this.rootFactory = new AssemblyFactory(this.parentComponent.context, this.configProvider, this.executorProvider, this.webViewProvider, this.bridgeProvider, this.parentComponent.deviceInfo, rendererRegistry, this.parentComponent.backgroundExecutor, this.deviceInfoProvider, this.signalsProvider);
        LinkedFactory sourceCookieFactory = new LinkedFactory(this.sourceProvider, 28);
        Supplier timeoutSupplier = ScopedProvider.wrap(new ProviderFactory(this.timeoutProvider, 2));
        // The cookie set holds two bindings, a LinkedFactory over sourceProvider and a
        // timeoutProvider wrapper, with an immutable empty collections list.
        List cookieBindings = new ArrayList<>(2);
        List noCookieCollections = Collections.emptyList();
        cookieBindings.add(sourceCookieFactory);
        cookieBindings.add(timeoutSupplier);
        ProviderSet cookieSet = new ProviderSet(cookieBindings, noCookieCollections);
        this.cookieProvider = ScopedProvider.wrap(new SetBoundFactory(cookieSet, 14));
        // Holds the shared InstanceProvider.EMPTY constant, which is passed into pageProvider as
        // it is.
        this.versionProvider = InstanceProvider.EMPTY;
        ContextBoundFactory inspectorContext = new ContextBoundFactory(this.parentComponent.context, 9);
        // One inspectorFactory object is shared by inspectorProvider and inspectorContainer.
        WideFactory inspectorFactory = new WideFactory(this.parentComponent.context, this.parentComponent.workExecutor, this.parentComponent.inspectorConfig, this.parentComponent.inspectorState, this.parentComponent.inspectorSettings, this.parentComponent.requestQueue, 6);
        this.inspectorProvider = new ServiceContainer(inspectorContext, inspectorFactory, 15);
        ProviderFactory appInfoFactory = new ProviderFactory(this.appInfoProvider, 20);
        ServiceContainer inspectorContainer = new ServiceContainer(appInfoFactory, inspectorFactory, 13);
        WideFactory pageFactory = new WideFactory(this.parentComponent.context, this.cacheFactory, inspectorContainer, this.parentComponent.backgroundExecutor, this.settingsProvider, this.signalsProvider);
        // pageFactory is the sole element of pageList, which pageContainer later pairs with
        // pageSetFactory.
        ProviderBuilder pageBuilder = ProviderList.builder();
        pageBuilder.add(pageFactory);
        ProviderList pageList = pageBuilder.buildList();
        LinkedFactory sourcePageFactory = new LinkedFactory(this.sourceProvider, 27);
        Supplier timeoutPageSupplier = ScopedProvider.wrap(new ProviderFactory(this.timeoutProvider, 4));
        Supplier connectivitySupplier = ScopedProvider.wrap(new WideFactory(this.parentComponent.context, this.cacheFactory, this.parentComponent.config, this.parentComponent.timer, this.parentComponent.connectivity, this.parentComponent.requestQueue));
        Supplier connectivityMapping = ScopedProvider.wrap(new MappingFactory(connectivitySupplier, 8));
        Supplier analyticsPageSupplier = ScopedProvider.wrap(new PairFactory(this.cookieStore, this.analyticsProvider, 23));
        ProviderFactory logPageFactory = new ProviderFactory(this.logProvider, 11);
        PresenterFactory presenterPageFactory = new PresenterFactory(presenterModule, 11);
        ProviderFactory localePageFactory = new ProviderFactory(this.localeProvider, 17);
        ContextPairFactory analyticsContext = new ContextPairFactory(this.parentComponent.context, this.parentComponent.analytics, 3);
        Supplier analyticsContextSupplier = ScopedProvider.wrap(new WrappingFactory(analyticsContext, 16));
        // The page set ends with six bindings and two collections. As in the web view set, they
        // derive from sourceProvider, timeoutProvider, cookieStore with analyticsProvider,
        // logProvider, presenterModule and localeProvider. connectivityMapping and
        // analyticsContextSupplier are added here as well.
        List pageBindings = new ArrayList<>(6);
        List pageCollections = new ArrayList<>(2);
        pageBindings.add(sourcePageFactory);
        pageBindings.add(timeoutPageSupplier);
        pageBindings.add(connectivityMapping);
        pageBindings.add(analyticsPageSupplier);
        pageCollections.add(logPageFactory);
        pageCollections.add(presenterPageFactory);
        pageBindings.add(localePageFactory);
        pageBindings.add(analyticsContextSupplier);
        ProviderSet pageSet = new ProviderSet(pageBindings, pageCollections);
        SetBoundFactory pageSetFactory = new SetBoundFactory(pageSet, 10);
        ServiceContainer pageContainer = new ServiceContainer(pageList, pageSetFactory, 14);
        // Every argument is a field or local assigned above, so this must stay after rootFactory,
        // cookieProvider, inspectorProvider, bridgeBuilder and pageContainer.
        this.pageProvider = ScopedProvider.wrap(new ComponentFactory(this.rendererFactory, this.cacheFactory, this.configProvider, this.reporterFactory, this.rootFactory, this.cookieProvider, this.versionProvider, this.inspectorProvider, this.bridgeBuilder, pageContainer, this.deviceInfoProvider));
        // The fields from here on are not read again in this constructor. Most wrap logProvider,
        // sourceProvider, timeoutProvider, presenterModule or adapterProvider with differing
        // integers, while the StaticFactory ones take only an integer.
        this.cookieHolder = new ProviderFactory(this.logProvider, 9);
        this.trackerProvider = new StaticFactory(18);
        this.sourceHolderFactory = new LinkedFactory(this.sourceProvider, 24);
        this.logStateHolder = new ProviderFactory(this.logProvider, 7);
        this.adsHolder = new PresenterFactory(presenterModule, 5);
        this.adsSourceHolder = new LinkedFactory(this.sourceProvider, 23);
        // Wraps timeoutProvider in a MappingFactory, the class also used for sourceHolder over
        // sourceProvider.
        this.contextSupplier = ScopedProvider.wrap(new MappingFactory(this.timeoutProvider, 29));
        this.consentHolder = new ProviderFactory(this.logProvider, 13);
        this.consentProvider = new PresenterFactory(presenterModule, 1);
        this.consentSource = new LinkedFactory(this.sourceProvider, 25);
        this.consentSupplier = ScopedProvider.wrap(new ProviderFactory(this.timeoutProvider, 1));
        this.stateHolder = new ProviderFactory(this.logProvider, 14);
        this.stateProvider = new PresenterFactory(presenterModule, 4);
        this.stateHandler = new PresenterFactory(presenterModule, 10);
        this.stateFactory = new StaticFactory(22);
        this.stateSource = new PresenterFactory(presenterModule, 13);
        this.sourceSupplier = ScopedProvider.wrap(new LinkedFactory(this.sourceProvider, 26));
        this.adsSupplier = ScopedProvider.wrap(new ProviderFactory(this.timeoutProvider, 3));
        this.analyticsSupplier = ScopedProvider.wrap(new PairFactory(this.cookieStore, this.analyticsProvider, 25));
        this.contextHolder2 = new ProviderFactory(this.logProvider, 10);
        this.contextProvider2 = new PresenterFactory(presenterModule, 6);
        this.contextFactory2 = new StaticFactory(19);
        this.viewProvider = ScopedProvider.wrap(new ProviderFactory(this.adapterProvider, 23));
        ProviderFactory viewLogFactory = new ProviderFactory(this.logProvider, 12);
        PresenterFactory viewPresenterFactory = new PresenterFactory(presenterModule, 12);
        List noViewBindings = Collections.emptyList();
        List viewCollections = new ArrayList<>(2);
        viewCollections.add(viewLogFactory);
        viewCollections.add(viewPresenterFactory);
        // viewSet has an immutable empty bindings list and two collections, a logProvider factory
        // and a presenterModule factory.
        ProviderSet viewSet = new ProviderSet(noViewBindings, viewCollections);
        this.viewSupplier = ScopedProvider.wrap(new SetBoundFactory(viewSet, 13));
        this.viewHolder = new PresenterFactory(presenterModule, 0);
        this.viewRegistry2 = new EmptyFactory();
        this.viewTracker = new PresenterFactory(presenterModule, 3);
        this.logHolder = new PresenterFactory(presenterModule, 15);
        this.loggerProvider = new PresenterFactory(presenterModule, 7);
        this.loggerState = new ProviderFactory(this.localeProvider, 16);
        this.loggerFactory = new StaticFactory(21);
        PresenterFactory loggerPresenterFactory = new PresenterFactory(presenterModule, 8);
        List noLoggerBindings = Collections.emptyList();
        List loggerCollections = new ArrayList<>(1);
        loggerCollections.add(loggerPresenterFactory);
        // loggerSet has one collection and no bindings; loggerSupplier wraps it the way
        // viewSupplier wraps viewSet, but with a different integer.
        ProviderSet loggerSet = new ProviderSet(noLoggerBindings, loggerCollections);
        this.loggerSupplier = ScopedProvider.wrap(new SetBoundFactory(loggerSet, 7));
    }
}
