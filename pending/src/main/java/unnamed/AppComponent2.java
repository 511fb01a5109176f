/*
 * Builds this component's whole provider graph in the constructor. It starts from the parent
 * component's providers, the view source, the gx module and the two argument objects. Each
 * statement uses only parameters, parent providers or values assigned above it, so statements
 * cannot move above their inputs. Some providers are wrapped by ScopedProviders.scope and others
 * stay bare, and keyed ProviderMaps and two-list ProviderSets gather groups of them for the
 * composite factories. The four overridden getters then return the ad renderer, the settings, the
 * gx service and the session from this graph.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

// Wires the component's providers; each factory picks what it builds by its variant number.
public final class AppComponent2 extends ComponentBase {
   /**
    * Its field initializer runs before the constructor body, so selfInstance further down already
    * wraps this component rather than null.
    */
   public final AppComponent2 self = this;
   /**
    * Parent whose providers the constructor reads again and again. Groups below often copy it into
    * a local such as trackerComponent or gatewayComponent, which is the same object.
    */
   public final ParentComponent component;
   /**
    * Kept for getConfig, which returns its gxService. The constructor also wraps it in
    * GxSupplierSource with variants 2, 0, 1 and 3, and passes it straight to the gx config
    * factory.
    */
   public final GxModule gxSource;
   /**
    * getSettings returns its parameters field. It is also the input of the view config, the client
    * manager and all thirteen ParameterFactories built in the constructor.
    */
   public final PropertyNamingStrategyProvider viewSource;
   /**
    * The variant-2 supplier that the request, render, store, pipeline, composer and ad renderer
    * factories share. The gx loader, the assembler and the recursive renderer get their own
    * suppliers over the same gxSource, with variants 0, 1 and 3.
    */
   public final GxSupplierSource gxSupplier;
   public final RequestFactories adsRequestFactory;
   /**
    * Scoped session-store factory with variant 10. getSession casts its value to AdSession, and
    * the renderer holder, handler renderer, locator, loader pipeline and controller take this same
    * provider.
    */
   public final ValueProvider gxServiceSupplier;
   public final ValueProvider settingsSupplier;
   public final ValueProvider renderSupplier;
   /**
    * GatewayFactory built from application, context and time plus the gx, request, service and
    * render providers; AdRendererFactory receives it as its first argument.
    */
   public final GatewayFactory rendererHolder;
   public final ContextFactories contextRequestFactory;
   public final RequestFactories gxRequestFactory;
   /**
    * Scoped lock read by the manager, the variant-21 listener, the option factory and the
    * coordinator.
    */
   public final ValueProvider lockProvider;
   public final ValueProvider managerProvider;
   public final ValueProvider listenerProvider;
   public final ValueProvider trackerProvider;
   public final ValueProvider queueProvider;
   public final ConfigFactories contextConfigFactory;
   public final ValueProvider configProvider;
   public final ValueProvider gxConfigProvider;
   /**
    * Joins the one-key measurement map with the eight-key settings map; AdRendererFactory takes it
    * as its fourth argument.
    */
   public final ConfigFactories settingHandlersFactory;
   /**
    * Scoped fallback; the client manager, the controller and the ad renderer all take this one
    * provider.
    */
   public final ValueProvider fallbackProvider;
   public final ValueProvider clientProvider;
   public final ValueProvider monitorProvider;
   public final SessionFactories monitorSessionFactory;
   /**
    * The constructor's arguments object in provider form; the arguments tracker and the variant-3
    * input factory read it.
    */
   public final InstanceProvider argumentsInstance;
   public final ValueProvider argumentsTrackerProvider;
   public final ValueProvider argumentsListenerProvider;
   public final ValueProvider appInfoCombinedProvider;
   public final ValueProvider listenerComposerProvider;
   public final ValueProvider combinedProvider;
   public final ListenerFactories trackerListenerFactory;
   public final ParameterFactories parameterFactory;
   public final ValueProvider storeProvider;
   public final ListenerFactories storeListenerFactory;
   public final ListenerFactories configListenerFactory;
   public final ValueProvider configObserverProvider;
   public final ValueProvider configPairProvider;
   public final ValueProvider executorPairProvider;
   public final MediatorFactories mediatorFactory;
   public final PipelineFactories pipelineFactory;
   public final RendererFactories rendererFactory;
   public final StoreFactories storeFactory;
   public final ExecutorFactories executorFactory;
   public final ReporterFactories reporterFactory;
   public final SessionFactories configSessionFactory;
   public final ListenerFactories requestSetListenerFactory;
   public final LoaderFactories gxLoaderFactory;
   public final ContextFactories contextFactory;
   public final ObserverFactories configObserverFactory;
   public final InputFactories argumentsInputFactory;
   public final ComposerFactories gxComposerFactory;
   public final ContextFactories contextHelperFactory;
   public final ListenerFactories idleListenerFactory;
   public final HandlerFactories handlerFactory;
   public final ContextFactories contextDefaultsFactory;
   public final DefaultFactories defaultFactory;
   public final ExecutorFactories localeExecutorFactory;
   public final DefaultFactories alternateDefaultFactory;
   public final SessionFactories browserSessionFactory;
   public final ListenerFactories identifierListenerFactory;
   public final ValueProvider loggingListenerProvider;
   public final GatewayFactory gatewayFactory;
   public final ContextFactories contextLookupFactory;
   public final CoordinatorFactory coordinatorFactory;
   public final ValueProvider coordinatorConfigProvider;
   public final ValueProvider viewConfigProvider;
   public final ValueProvider retryPolicyProvider;
   public final ValueProvider assemblerProvider;
   public final InstanceProvider selfInstance;
   public final ComposerFactories thirdPartyRendererFactory;
   public final ValueProvider locatorProvider;
   public final ControllerFactory controllerFactory;
   public final ValueProvider collectionProvider;
   /**
    * Holds InstanceProvider.EMPTY; the ad renderer receives it as its seventh argument.
    */
   public final InstanceProvider emptyInstance;
   public final ConfigFactories contextPipelineFactory;
   public final ValueProvider adRendererProvider;
   public final ListenerFactories primaryTrackerListenerFactory;
   public final ConstantFactories primaryConstantFactory;
   public final MonitorFactories primaryMonitorFactory;
   public final ListenerFactories primaryTrackerEventFactory;
   public final ParameterFactories primaryParameterFactory;
   public final MediatorFactories secondaryMediatorFactory;
   public final MonitorFactories secondaryMonitorFactory;
   public final ValueProvider secondaryArgumentsProvider;
   public final ListenerFactories secondaryTrackerListenerFactory;
   public final ParameterFactories secondaryParameterFactory;
   public final ParameterFactories tertiaryParameterFactory;
   public final MonitorFactories tertiaryMonitorFactory;
   public final ValueProvider tertiaryMediatorProvider;
   public final ListenerFactories tertiaryTrackerListenerFactory;
   public final ParameterFactories tertiaryEventParameterFactory;
   public final ConstantFactories quaternaryConstantFactory;
   public final ParameterFactories quaternaryParameterFactory;
   public final ValueProvider quaternaryMonitorProvider;
   public final ValueProvider quaternaryArgumentsProvider;
   public final ValueProvider quaternaryCombinedProvider;
   public final ListenerFactories quaternaryTrackerListenerFactory;
   public final ParameterFactories quaternaryEventParameterFactory;
   public final ConstantFactories quinaryConstantFactory;
   public final ValueProvider quinaryCoordinatorProvider;
   public final ValueProvider quinaryCollectionProvider;
   public final ParameterFactories quinaryParameterFactory;
   public final EmptyFactory quinaryEmptyFactory;
   public final ParameterFactories senaryParameterFactory;
   public final ValueProvider senaryCollectionProvider;
   public final ConstantFactories senaryConstantFactory;
   public final ConstantFactories senaryEventConstantFactory;

   /**
    * Only creates and links provider objects: no get call appears anywhere in this body. Values
    * are passed between statements through fields and locals, so each input has to be assigned
    * before the statement that uses it.
    */
   public AppComponent2(ParentComponent component, PropertyNamingStrategyProvider viewSource, GxModule gxSource, ComponentArguments arguments, ComponentExtras extras) {
      this.component = component;
      this.gxSource = gxSource;
      this.viewSource = viewSource;
      this.gxSupplier = new GxSupplierSource(gxSource, 2);
      // Request factory over the shared supplier. This one object is reused by the render
      // supplier, the renderer holder, the one-item request set, the gateway, the queue composer
      // and the executor manager.
      this.adsRequestFactory = new RequestFactories(this.gxSupplier, 2);
      ValueProvider sessionStore = component.sessionStoreProvider;
      this.gxServiceSupplier = ScopedProviders.scope(new SessionFactories(sessionStore, 10));
      this.settingsSupplier = ScopedProviders.scope(SettingsSourceFactory.INSTANCE);
      ValueProvider appInfo = component.appInfoProvider;
      MonitorFactories monitor = component.monitorFactory;
      // Takes settingsSupplier and adsRequestFactory, so both are built first. The renderer
      // holder, the pipeline, the collector composer and the app-info combination read it
      // afterwards.
      this.renderSupplier = ScopedProviders.scope(new ManagerFactories(appInfo, monitor, this.gxSupplier, this.settingsSupplier, this.adsRequestFactory));
      InstanceProvider application = component.applicationInstance;
      ContextSupplierSource context = component.contextSource;
      TimeSource time = component.timeSource;
      this.rendererHolder = new GatewayFactory(application, context, time, this.gxSupplier, this.adsRequestFactory, this.gxServiceSupplier, this.renderSupplier);
      this.contextRequestFactory = new ContextFactories(context, 7);
      this.gxRequestFactory = new RequestFactories(this.gxSupplier, 1);
      this.lockProvider = ScopedProviders.scope(LockFactory.INSTANCE);
      ContextSupplierSource managerContext = component.contextSource;
      TimeSource managerTime = component.timeSource;
      // Manager over context, the variant-7 context requests, time, the variant-1 gx requests and
      // the lock. It later anchors the source config, the arguments tracker and the first-party
      // pipeline.
      this.managerProvider = ScopedProviders.scope(new ManagerFactories(managerContext, this.contextRequestFactory, managerTime, this.gxRequestFactory, this.lockProvider));
      ValueProvider signalsSource = ScopedProviders.scope(SignalsSourceFactory.INSTANCE);
      ValueProvider rendererSource = ScopedProviders.scope(RendererSourceFactory.INSTANCE);
      int mapMarker = ProviderMap.CLASS_MARKER;
      // Linked map with room for two, so it iterates SIGNALS then RENDERER, the order of the puts
      // below.
      LinkedHashMap sourceMap = MapSizing.linkedHashMapWithCapacity(2);
      ProviderKind signalsKind = ProviderKind.SIGNALS;
      // Each key passes checkNotNull before it is put. The third-party renderer provider goes
      // through the same check further down.
      Checks.checkNotNull(signalsKind, "key");
      sourceMap.put(signalsKind, signalsSource);
      ProviderKind rendererKind = ProviderKind.RENDERER;
      Checks.checkNotNull(rendererKind, "key");
      sourceMap.put(rendererKind, rendererSource);
      ProviderMap sources = new ProviderMap(sourceMap);
      // Variant 11 pairs the manager with the two-entry source map. The scoped variant-15 loader
      // built from it becomes the first item of the config set's second list.
      ConfigFactories sourceConfig = new ConfigFactories(this.managerProvider, sources, 11);
      ValueProvider sourceLoader = ScopedProviders.scope(new LoaderFactories(sourceConfig, 15));
      int setMarker = ProviderSet.CLASS_MARKER;
      List collectors = new ArrayList<>(2);
      List noCollectorSets = Collections.emptyList();
      collectors.add(SignalCollectorFactory.INSTANCE);
      collectors.add(AttributionFactory.INSTANCE);
      // A ProviderSet is built from two lists. Here the first holds the signal collector and
      // attribution factories in that order, and the second is empty.
      ProviderSet collectorSet = new ProviderSet(collectors, noCollectorSets);
      ValueProvider executor = component.executorProvider;
      ValueProvider collectorComposer = ScopedProviders.scope(new ComposerFactories(this.renderSupplier, collectorSet, executor, 9));
      List entries = new ArrayList<>(1);
      List noEntrySets = Collections.emptyList();
      entries.add(SingleEntryFactory.INSTANCE);
      // Same two-list form, with one entry and an empty second list. It feeds the variant-16 entry
      // config together with the lock listener.
      ProviderSet entrySet = new ProviderSet(entries, noEntrySets);
      // Variant 21 over the lock, so lockProvider has to be assigned first. The entry config and
      // the listener composer both use this provider.
      this.listenerProvider = ScopedProviders.scope(new ListenerFactories(this.lockProvider, 21));
      ValueProvider entryConfig = ScopedProviders.scope(new ConfigFactories(entrySet, this.listenerProvider, 16));
      // Variant 26 joins the collector composer and the entry config; it becomes the first item of
      // the config set's first list.
      ValueProvider collectorPair = ScopedProviders.scope(new CombinedFactories(collectorComposer, entryConfig, 26));
      ParentComponent trackerComponent = this.component;
      ValueProvider configStore = trackerComponent.configStoreProvider;
      InstanceProvider trackerApplication = trackerComponent.applicationInstance;
      this.trackerProvider = ScopedProviders.scope(new TrackerFactories(configStore, trackerApplication, 2));
      ListenerFactories trackerListener = new ListenerFactories(this.trackerProvider, 15);
      this.queueProvider = ScopedProviders.scope(QueueFactory.INSTANCE);
      ParentComponent configComponent = this.component;
      ContextSupplierSource configContext = configComponent.contextSource;
      ContextFactories preferencesContext = new ContextFactories(configContext, 10);
      ValueProvider preferences = configComponent.preferencesProvider;
      // Preferences pass through three layers: context plus preferences (17), then that plus the
      // event monitor (19), then the queue plus the result (20). A scoped variant-17 loader wraps
      // the last layer.
      this.contextConfigFactory = new ConfigFactories(preferencesContext, preferences, 17);
      MonitorFactories eventMonitor = configComponent.eventMonitorFactory;
      ConfigFactories monitoredConfig = new ConfigFactories(this.contextConfigFactory, eventMonitor, 19);
      ConfigFactories queuedConfig = new ConfigFactories(this.queueProvider, monitoredConfig, 20);
      ValueProvider queuedLoader = ScopedProviders.scope(new LoaderFactories(queuedConfig, 17));
      // The adds alternate between the two lists, but each list keeps its own order.
      // configProviders ends as collectorPair, queuedLoader, and configSets ends as sourceLoader,
      // trackerListener.
      List configProviders = new ArrayList<>(2);
      List configSets = new ArrayList<>(2);
      configSets.add(sourceLoader);
      configProviders.add(collectorPair);
      configSets.add(trackerListener);
      configProviders.add(queuedLoader);
      ProviderSet configSet = new ProviderSet(configProviders, configSets);
      CollectionFactories configCollection = new CollectionFactories(configSet, 20);
      ValueProvider backgroundExecutor = this.component.backgroundExecutorProvider;
      // Variant 25 puts the background executor in front of the variant-20 collection of those
      // four providers. The coordinator, controller, config pair, ad renderer and the three
      // RendererFactories in the renderer map read the result.
      this.configProvider = ScopedProviders.scope(new ConfigFactories(backgroundExecutor, configCollection, 25));
      ContextFactories measurement = this.component.measurementFactory;
      LoaderFactories measurementLoader = new LoaderFactories(measurement, 0);
      LinkedHashMap npaMap = MapSizing.linkedHashMapWithCapacity(1);
      // The only entry, under this literal key, is a variant-0 loader over the parent's
      // measurement factory. settingHandlersFactory later pairs this map with the eight-key map.
      npaMap.put("setAppMeasurementNPA", measurementLoader);
      ProviderMap npaSettings = new ProviderMap(npaMap);
      ContextSupplierSource gxContext = this.component.contextSource;
      // Built from gxSource itself plus context, not from a supplier. The cookie setting, both
      // config listeners, the config pair, the session factory, the gateway, the assembler, the
      // renderer tasks and the first-party pipeline all read it.
      this.gxConfigProvider = ScopedProviders.scope(new ConfigFactories(gxSource, gxContext, 3));
      MonitorFactories cookieSetting = new MonitorFactories(this.gxConfigProvider, 10);
      ParentComponent settingComponent = this.component;
      ValueProvider browserSetting = settingComponent.browserSettingProvider;
      MonitorFactories renderInBrowserSetting = new MonitorFactories(browserSetting, 9);
      MonitorFactories urlOptOutMonitor = settingComponent.eventMonitorFactory;
      // Of the eight settings handlers, only this one is scoped. The vertical handler next to it
      // uses the same parent monitor with variant 1 and stays bare.
      ValueProvider urlOptOutSetting = ScopedProviders.scope(new SettingFactories(urlOptOutMonitor, 0));
      ParentComponent optOutComponent = this.component;
      MonitorFactories verticalOptOutMonitor = optOutComponent.eventMonitorFactory;
      SettingFactories verticalOptOutSetting = new SettingFactories(verticalOptOutMonitor, 1);
      ContextSupplierSource consentContext = optOutComponent.contextSource;
      ContextFactories consentConfigSetting = new ContextFactories(consentContext, 4);
      ValueProvider settingsStore = optOutComponent.settingsStoreProvider;
      // The three handlers over settingsStore differ only by variant: 7 here, then 11 and 8.
      MonitorFactories inspectorGestureSetting = new MonitorFactories(settingsStore, 7);
      MonitorFactories testModeSetting = new MonitorFactories(settingsStore, 11);
      MonitorFactories policyViolationsSetting = new MonitorFactories(settingsStore, 8);
      // Sized for the eight puts that follow, and every key is a different string.
      ProviderCollectionBuilder settingsBuilder = new ProviderCollectionBuilder(8);
      settingsBuilder.put("setCookie", cookieSetting);
      settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
      settingsBuilder.put("contentUrlOptedOutSetting", urlOptOutSetting);
      settingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOutSetting);
      settingsBuilder.put("setAppMeasurementConsentConfig", consentConfigSetting);
      settingsBuilder.put("setInspectorGesture", inspectorGestureSetting);
      settingsBuilder.put("setTestMode", testModeSetting);
      settingsBuilder.put("setPolicyViolations", policyViolationsSetting);
      ProviderMap settingHandlers = settingsBuilder.build();
      this.settingHandlersFactory = new ConfigFactories(npaSettings, settingHandlers, 1);
      ParentComponent clientComponent = this.component;
      ValueProvider transport = clientComponent.transportProvider;
      ValueProvider userInfo = clientComponent.userInfoProvider;
      ValueProvider versionInfo = clientComponent.versionInfoProvider;
      ValueProvider deviceInfo = clientComponent.deviceInfoProvider;
      // Arguments go in as transport, deviceInfo, userInfo, versionInfo, with variant 1. The
      // result is used only inside the client manager and is not stored.
      ClientFactories client = new ClientFactories(transport, deviceInfo, userInfo, versionInfo, 1);
      this.fallbackProvider = ScopedProviders.scope(FallbackFactory.INSTANCE);
      ParentComponent scheduleComponent = this.component;
      ValueProvider clientExecutor = scheduleComponent.executorProvider;
      ValueProvider scheduledExecutor = scheduleComponent.scheduledExecutorProvider;
      // Scoped client manager over viewSource, executor, client, fallback and scheduled executor.
      // The assembler and the controller share it, which is why fallbackProvider is assigned just
      // before.
      this.clientProvider = ScopedProviders.scope(new ManagerFactories(viewSource, clientExecutor, client, this.fallbackProvider, scheduledExecutor, 1));
      ParentComponent monitorComponent = this.component;
      ContextSupplierSource monitorContext = monitorComponent.contextSource;
      MonitorFactories monitorFactory = monitorComponent.monitorFactory;
      this.monitorProvider = ScopedProviders.scope(new ConfigFactories(monitorContext, monitorFactory, 24));
      // Variant-6 session over the scoped monitor config; it heads the view set's first list.
      // monitorProvider itself also goes into the pipeline factory.
      this.monitorSessionFactory = new SessionFactories(this.monitorProvider, 6);
      this.argumentsInstance = InstanceProvider.of(arguments);
      // Joins the manager with the arguments. ListenerFactories with variants 0 to 4 and a
      // variant-29 mediator are built on it further down, each in a scoped wrapper.
      this.argumentsTrackerProvider = ScopedProviders.scope(new TrackerFactories(this.managerProvider, this.argumentsInstance, 1));
      this.argumentsListenerProvider = ScopedProviders.scope(new ListenerFactories(this.argumentsTrackerProvider, 0));
      ValueProvider combinedAppInfo = this.component.appInfoProvider;
      this.appInfoCombinedProvider = ScopedProviders.scope(new CombinedFactories(this.renderSupplier, combinedAppInfo, 22));
      ParentComponent listenerComponent = this.component;
      ValueProvider listenerVersionInfo = listenerComponent.versionInfoProvider;
      MonitorFactories listenerMonitor = listenerComponent.monitorFactory;
      this.listenerComposerProvider = ScopedProviders.scope(new ComposerFactories(this.listenerProvider, listenerVersionInfo, listenerMonitor, 10));
      // Variant 24 joins the app-info combination and the listener composer. The same two
      // providers are joined again later as variants 23 and 25, each in its own scoped wrapper.
      this.combinedProvider = ScopedProviders.scope(new CombinedFactories(this.appInfoCombinedProvider, this.listenerComposerProvider, 24));
      // One of nine ListenerFactories over trackerProvider, which differ only by variant: 15, 8,
      // 11, 9, 7, 14, 13, 10 and 12.
      this.trackerListenerFactory = new ListenerFactories(this.trackerProvider, 8);
      // First of thirteen ParameterFactories over viewSource; together they use variants 0 to 6, 8
      // and 10 to 14, each once.
      this.parameterFactory = new ParameterFactories(viewSource, 2);
      ValueProvider storeSettings = this.component.settingsStoreProvider;
      // Scoped variant-0 store over the settings store and gx supplier, read by the listeners with
      // variants 18 and 17. The variant-1 store factory below takes the executor instead.
      this.storeProvider = ScopedProviders.scope(new StoreFactories(storeSettings, this.gxSupplier, 0));
      this.storeListenerFactory = new ListenerFactories(this.storeProvider, 18);
      ValueProvider gxConfig = this.gxConfigProvider;
      this.configListenerFactory = new ListenerFactories(gxConfig, 19);
      // Scoped observer over the gx config and its variant-19 listener. It must exist before the
      // observer factory built later, which takes this provider.
      this.configObserverProvider = ScopedProviders.scope(new ObserverFactories(gxConfig, this.configListenerFactory));
      this.configPairProvider = ScopedProviders.scope(new CombinedFactories(this.configProvider, this.gxConfigProvider, 29));
      ParentComponent pairComponent = this.component;
      ValueProvider pairExecutor = pairComponent.executorProvider;
      MonitorFactories pairMonitor = pairComponent.monitorFactory;
      // Composer over executor, monitor and gx supplier; the next statement pairs it with the
      // parent's executor as variant 6.
      ValueProvider executorComposer = ScopedProviders.scope(new ComposerFactories(pairExecutor, pairMonitor, this.gxSupplier, 2));
      ValueProvider outerExecutor = this.component.executorProvider;
      // This scoped pair feeds the variant-9 mediator and the pipeline factory. It also feeds six
      // MonitorFactories, with variants 28, 27, 24, 25, 23 and 26.
      this.executorPairProvider = ScopedProviders.scope(new CombinedFactories(outerExecutor, executorComposer, 6));
      this.mediatorFactory = new MediatorFactories(this.executorPairProvider, 9);
      ParentComponent pipelineComponent = this.component;
      ValueProvider uiExecutor = pipelineComponent.uiExecutorProvider;
      GxSupplierSource pipelineGx = this.gxSupplier;
      // Takes mediatorFactory, so that field is set on the statement before. This pipeline is the
      // first entry of the handler set.
      this.pipelineFactory = new PipelineFactories(this.mediatorFactory, uiExecutor, this.executorPairProvider, this.monitorProvider, pipelineGx, this.renderSupplier, 8);
      ValueProvider consent = pipelineComponent.consentProvider;
      ValueProvider identifier = pipelineComponent.identifierProvider;
      ContextSupplierSource rendererContext = pipelineComponent.contextSource;
      this.rendererFactory = new RendererFactories(consent, pipelineGx, rendererContext, identifier, 17);
      ValueProvider storeExecutor = pipelineComponent.executorProvider;
      this.storeFactory = new StoreFactories(storeExecutor, pipelineGx, 1);
      List requestFactories = new ArrayList<>(1);
      List noRequestSets = Collections.emptyList();
      requestFactories.add(this.adsRequestFactory);
      // One-item set holding the request factory; the variant-4 executor factory and the
      // variant-28 listener both read it.
      ProviderSet requestSet = new ProviderSet(requestFactories, noRequestSets);
      ParentComponent reporterComponent = this.component;
      ContextSupplierSource executorContext = reporterComponent.contextSource;
      this.executorFactory = new ExecutorFactories(executorContext, requestSet, 4);
      ValueProvider cache = reporterComponent.cacheProvider;
      ValueProvider storage = reporterComponent.storageProvider;
      ValueProvider logging = reporterComponent.loggingProvider;
      this.reporterFactory = new ReporterFactories(logging, cache, storage, 1);
      this.configSessionFactory = new SessionFactories(this.gxConfigProvider, 1);
      this.requestSetListenerFactory = new ListenerFactories(requestSet, 28);
      GxSupplierSource plainGxSupplier = new GxSupplierSource(gxSource, 0);
      this.gxLoaderFactory = new LoaderFactories(plainGxSupplier, 18);
      ContextSupplierSource sharedContext = reporterComponent.contextSource;
      this.contextFactory = new ContextFactories(sharedContext, 15);
      // Takes the inputs in the reverse order from the scoped observer: the listener first, then
      // that observer, which therefore must already exist.
      this.configObserverFactory = new ObserverFactories(this.configListenerFactory, this.configObserverProvider);
      this.argumentsInputFactory = new InputFactories(this.argumentsInstance, 3);
      TimeSource composerTime = reporterComponent.timeSource;
      MonitorFactories composerMonitor = reporterComponent.monitorFactory;
      this.gxComposerFactory = new ComposerFactories(this.gxSupplier, composerTime, composerMonitor, 12);
      this.contextHelperFactory = new ContextFactories(sharedContext, 13);
      ValueProvider idleExecutor = reporterComponent.idleExecutorProvider;
      // Scoped variant-2 pair of the idle executor and context; only the variant-27 listener reads
      // it.
      ValueProvider idleExecutorPair = ScopedProviders.scope(new ExecutorFactories(idleExecutor, sharedContext, 2));
      this.idleListenerFactory = new ListenerFactories(idleExecutorPair, 27);
      ParentComponent handlerComponent = this.component;
      ContextSupplierSource handlerContext = handlerComponent.contextSource;
      TimeSource handlerTime = handlerComponent.timeSource;
      this.handlerFactory = new HandlerFactories(handlerContext, handlerTime, 1);
      this.contextDefaultsFactory = new ContextFactories(handlerContext, 18);
      // Both DefaultFactories take only a variant: 23 here and 22 a few statements below.
      this.defaultFactory = new DefaultFactories(23);
      ValueProvider locale = handlerComponent.localeProvider;
      ContextSupplierSource localeContext = handlerComponent.contextSource;
      this.localeExecutorFactory = new ExecutorFactories(locale, localeContext, 5);
      this.alternateDefaultFactory = new DefaultFactories(22);
      ValueProvider browser = handlerComponent.browserSettingProvider;
      this.browserSessionFactory = new SessionFactories(browser, 3);
      ValueProvider identifierSource = handlerComponent.identifierProvider;
      this.identifierListenerFactory = new ListenerFactories(identifierSource, 29);
      ValueProvider loggingSource = handlerComponent.loggingProvider;
      this.loggingListenerProvider = ScopedProviders.scope(new ListenerFactories(loggingSource, 25));
      ParentComponent gatewayComponent = this.component;
      ValueProvider gatewayExecutor = gatewayComponent.backgroundExecutorProvider;
      RequestFactories gatewayRequests = this.adsRequestFactory;
      ValueProvider gatewayConfig = this.gxConfigProvider;
      GxSupplierSource gatewayGx = this.gxSupplier;
      ValueProvider signalStore = gatewayComponent.signalStoreProvider;
      ValueProvider gatewayLogging = gatewayComponent.loggingProvider;
      // Second GatewayFactory, with a different input list from the renderer holder. It takes the
      // background executor, requests, signal store, gx config, gx supplier, the scoped logging
      // listener and logging.
      this.gatewayFactory = new GatewayFactory(gatewayExecutor, gatewayRequests, signalStore, gatewayConfig, gatewayGx, this.loggingListenerProvider, gatewayLogging);
      ContextSupplierSource lookupContext = gatewayComponent.contextSource;
      this.contextLookupFactory = new ContextFactories(lookupContext, 16);
      InstanceProvider extrasInstance = InstanceProvider.of(extras);
      InputFactories extrasInput = new InputFactories(extrasInstance, 2);
      OptionFactories options = new OptionFactories(this.lockProvider, this.settingsSupplier, 1);
      ValueProvider taskQueue = gatewayComponent.taskQueueProvider;
      ComposerFactories queueComposer = new ComposerFactories(taskQueue, gatewayGx, gatewayRequests);
      ValueProvider settingsStoreSource = gatewayComponent.settingsStoreProvider;
      SessionFactories settingsSession = new SessionFactories(settingsStoreSource, 2);
      ValueProvider managerExecutor = gatewayComponent.backgroundExecutorProvider;
      InstanceProvider managerApplication = gatewayComponent.applicationInstance;
      ManagerFactories executorManager = new ManagerFactories(managerExecutor, gatewayRequests, gatewayConfig, gatewayGx, managerApplication, 11);
      RequestFactories extraRequests = new RequestFactories(gatewayGx, 3);
      ValueProvider locatorIdentifier = gatewayComponent.identifierProvider;
      ValueProvider locatorExecutor = gatewayComponent.backgroundExecutorProvider;
      LocatorFactories locator = new LocatorFactories(lookupContext, locatorIdentifier, locatorExecutor, 1);
      ValueProvider flags = gatewayComponent.flagsProvider;
      StoreFactories flagStore = new StoreFactories(gatewayGx, flags);
      ContextFactories lastContext = new ContextFactories(lookupContext, 12);
      // The first size, 34, equals the number of add calls below. Of those 34, 32 are built in
      // this constructor; consent and reporting come straight from the parent.
      ProviderSetBuilder handlerSetBuilder = new ProviderSetBuilder(34, 0);
      handlerSetBuilder.add(this.pipelineFactory);
      handlerSetBuilder.add(this.rendererFactory);
      handlerSetBuilder.add(this.storeFactory);
      handlerSetBuilder.add(this.executorFactory);
      handlerSetBuilder.add(this.reporterFactory);
      handlerSetBuilder.add(this.configSessionFactory);
      handlerSetBuilder.add(this.requestSetListenerFactory);
      handlerSetBuilder.add(this.gxLoaderFactory);
      handlerSetBuilder.add(this.contextFactory);
      handlerSetBuilder.add(this.configObserverFactory);
      handlerSetBuilder.add(this.argumentsInputFactory);
      handlerSetBuilder.add(this.gxComposerFactory);
      handlerSetBuilder.add(this.contextHelperFactory);
      handlerSetBuilder.add(this.idleListenerFactory);
      handlerSetBuilder.add(this.handlerFactory);
      handlerSetBuilder.add(this.component.consentProvider);
      handlerSetBuilder.add(this.contextDefaultsFactory);
      handlerSetBuilder.add(this.component.reportingProvider);
      handlerSetBuilder.add(this.defaultFactory);
      handlerSetBuilder.add(this.localeExecutorFactory);
      handlerSetBuilder.add(this.alternateDefaultFactory);
      handlerSetBuilder.add(this.browserSessionFactory);
      handlerSetBuilder.add(this.identifierListenerFactory);
      handlerSetBuilder.add(this.gatewayFactory);
      handlerSetBuilder.add(this.contextLookupFactory);
      handlerSetBuilder.add(extrasInput);
      handlerSetBuilder.add(options);
      handlerSetBuilder.add(queueComposer);
      handlerSetBuilder.add(settingsSession);
      handlerSetBuilder.add(executorManager);
      handlerSetBuilder.add(extraRequests);
      handlerSetBuilder.add(locator);
      handlerSetBuilder.add(flagStore);
      handlerSetBuilder.add(lastContext);
      ProviderSet handlerSet = handlerSetBuilder.build();
      ParentComponent coordinatorComponent = this.component;
      ContextSupplierSource coordinatorContext = coordinatorComponent.contextSource;
      ValueProvider coordinatorUserInfo = coordinatorComponent.userInfoProvider;
      // Variant-18 renderer over context, the 34-item handler set, the session supplier and user
      // info; it is the coordinator factory's last argument.
      RendererFactories handlerRenderer = new RendererFactories(coordinatorContext, handlerSet, this.gxServiceSupplier, coordinatorUserInfo, 18);
      TimeSource coordinatorTime = coordinatorComponent.timeSource;
      MonitorFactories coordinatorMonitor = coordinatorComponent.eventMonitorFactory;
      // Takes providers from both the config chain and the handler chain, so it comes after the
      // handler set. The coordinator manager and the ad renderer both take it.
      this.coordinatorFactory = new CoordinatorFactory(this.configProvider, coordinatorTime, this.configListenerFactory, this.contextRequestFactory, this.configObserverProvider, this.configPairProvider, coordinatorMonitor, this.lockProvider, handlerRenderer);
      ContextSupplierSource managerCoordinatorContext = coordinatorComponent.contextSource;
      ManagerFactories coordinatorManager = new ManagerFactories(managerCoordinatorContext, this.coordinatorFactory, this.queueProvider, this.contextConfigFactory, coordinatorMonitor, 8);
      // Scoped config of the coordinator manager and event monitor; listeners with variants 22 and
      // 23 are built on it.
      this.coordinatorConfigProvider = ScopedProviders.scope(new ConfigFactories(coordinatorManager, coordinatorMonitor, 18));
      ValueProvider coordinatorListener = ScopedProviders.scope(new ListenerFactories(this.coordinatorConfigProvider, 22));
      // Sized for five first-list providers and two second-list entries. The interleaved adds
      // leave monitorSessionFactory, argumentsListenerProvider, combinedProvider,
      // storeListenerFactory, coordinatorListener in the first list and trackerListenerFactory,
      // parameterFactory in the second.
      List viewProviders = new ArrayList<>(5);
      List viewSets = new ArrayList<>(2);
      viewProviders.add(this.monitorSessionFactory);
      viewProviders.add(this.argumentsListenerProvider);
      viewProviders.add(this.combinedProvider);
      viewSets.add(this.trackerListenerFactory);
      viewSets.add(this.parameterFactory);
      viewProviders.add(this.storeListenerFactory);
      viewProviders.add(coordinatorListener);
      ProviderSet viewSet = new ProviderSet(viewProviders, viewSets);
      // Variant-5 config of viewSource and the view set; of the providers built here, only the
      // controller takes it.
      this.viewConfigProvider = ScopedProviders.scope(new ConfigFactories(viewSource, viewSet, 5));
      GxSupplierSource assemblerGx = new GxSupplierSource(gxSource, 1);
      this.retryPolicyProvider = ScopedProviders.scope(RetryPolicyFactory.INSTANCE);
      ParentComponent assemblerComponent = this.component;
      TimeSource assemblerTime = assemblerComponent.timeSource;
      ValueProvider assemblerExecutor = assemblerComponent.executorProvider;
      ValueProvider assemblerIdleExecutor = assemblerComponent.idleExecutorProvider;
      ValueProvider assemblerUiExecutor = assemblerComponent.uiExecutorProvider;
      // Scoped assembler with nine inputs, including the variant-1 supplier and the retry policy
      // built just above; the controller reads it.
      this.assemblerProvider = ScopedProviders.scope(new AssemblerFactory(this.clientProvider, assemblerTime, this.mediatorFactory, assemblerUiExecutor, this.gxConfigProvider, assemblerGx, this.retryPolicyProvider, assemblerExecutor, assemblerIdleExecutor));
      // self was set before the constructor body ran, so this wraps the component itself. The two
      // renderer tasks, the self tracker and the first-party adapter receive the component through
      // it.
      this.selfInstance = InstanceProvider.ofNullable(this.self);
      ValueProvider rendererConfig = this.gxConfigProvider;
      ParentComponent rendererComponent = this.component;
      ValueProvider mainHandler = rendererComponent.mainHandlerProvider;
      // Tasks with variants 3 and 2 share the gx config, main handler and this component. The
      // timed renderer pairs the first with the timer, and the alternate renderer pairs the second
      // with the alternate provider; both renderers use variant 13.
      TaskFactories thirdPartyTask = new TaskFactories(rendererConfig, mainHandler, this.selfInstance, 3);
      ValueProvider rendererConfigs = this.configProvider;
      ValueProvider timer = rendererComponent.timerProvider;
      ValueProvider rendererRegistry = rendererComponent.rendererRegistryProvider;
      RendererFactories timedRenderer = new RendererFactories(rendererConfigs, rendererRegistry, timer, thirdPartyTask, 13);
      ValueProvider alternateHandler = rendererComponent.mainHandlerProvider;
      TaskFactories alternateTask = new TaskFactories(rendererConfig, alternateHandler, this.selfInstance, 2);
      ValueProvider alternate = rendererComponent.alternateProvider;
      RendererFactories alternateRenderer = new RendererFactories(rendererConfigs, rendererRegistry, alternate, alternateTask, 13);
      // Variant-7 composer over the timed and alternate renderers and the gx supplier; the
      // renderer map stores it under the third-party key.
      this.thirdPartyRendererFactory = new ComposerFactories(timedRenderer, alternateRenderer, this.gxSupplier, 7);
      TrackerFactories selfTracker = new TrackerFactories(rendererConfig, this.selfInstance, 5);
      ListenerFactories loggingListener = new ListenerFactories(this.loggingListenerProvider, 24);
      // Variant-8 renderer for the rewarded key. Its inputs are the config provider, the registry,
      // a variant-5 tracker over this component and a variant-24 listener over the logging
      // listener.
      RendererFactories rewardedRenderer = new RendererFactories(rendererConfigs, rendererRegistry, selfTracker, loggingListener, 8);
      ValueProvider locatorBackground = rendererComponent.backgroundExecutorProvider;
      ContextSupplierSource locatorContext = rendererComponent.contextSource;
      this.locatorProvider = ScopedProviders.scope(new LocatorFactories(locatorContext, locatorBackground, this.gxServiceSupplier, 0));
      ParentComponent loaderComponent = this.component;
      CombinedFactories eventDispatcher = loaderComponent.eventDispatcherFactory;
      LoaderFactories dispatcherLoader = new LoaderFactories(eventDispatcher, 6);
      ValueProvider loaderIdleExecutor = loaderComponent.idleExecutorProvider;
      TimeSource loaderTime = loaderComponent.timeSource;
      // Scoped pipeline over gx config, idle executor, locator, time, manager and a variant-6
      // loader over the parent's event dispatcher; the adapter built next wraps it.
      ValueProvider firstPartyPipeline = ScopedProviders.scope(new PipelineFactories(this.gxConfigProvider, loaderIdleExecutor, this.locatorProvider, loaderTime, this.managerProvider, dispatcherLoader));
      ParentComponent adapterComponent = this.component;
      TimeSource adapterTime = adapterComponent.timeSource;
      ValueProvider adapterHandler = adapterComponent.mainHandlerProvider;
      AdapterFactories firstPartyAdapter = new AdapterFactories(this.gxConfigProvider, adapterTime, this.gxSupplier, adapterHandler, this.selfInstance, firstPartyPipeline, 2);
      GxSupplierSource recursiveGx = new GxSupplierSource(gxSource, 3);
      ParameterFactories recursiveParameters = new ParameterFactories(viewSource, 14);
      InstanceProvider adapterApplication = adapterComponent.applicationInstance;
      // The recursive entry uses its own variant-3 gx supplier and a variant-14 parameter factory,
      // together with the application.
      ComposerFactories recursiveComposer = new ComposerFactories(adapterApplication, recursiveGx, recursiveParameters, 11);
      // Four named entries, in insertion order: third-party, rewarded, first-party, recursive. The
      // scoped variant-5 loader over this map goes to the controller.
      LinkedHashMap rendererMap = MapSizing.linkedHashMapWithCapacity(4);
      ComposerFactories thirdParty = this.thirdPartyRendererFactory;
      Checks.checkNotNull(thirdParty, "provider");
      rendererMap.put("ThirdPartyRenderer", thirdParty);
      rendererMap.put("RtbRendererRewarded", rewardedRenderer);
      rendererMap.put("FirstPartyRenderer", firstPartyAdapter);
      rendererMap.put("RecursiveRenderer", recursiveComposer);
      ProviderMap renderers = new ProviderMap(rendererMap);
      ValueProvider rendererLoader = ScopedProviders.scope(new LoaderFactories(renderers, 5));
      ParentComponent controllerComponent = this.component;
      ContextSupplierSource controllerContext = controllerComponent.contextSource;
      ValueProvider controllerScheduler = controllerComponent.scheduledExecutorProvider;
      ValueProvider controllerExecutor = controllerComponent.backgroundExecutorProvider;
      // Needs the renderer loader, the assembler and the view config, so it is built after all
      // three; the ad renderer then takes it.
      this.controllerFactory = new ControllerFactory(controllerContext, this.configProvider, this.clientProvider, this.viewConfigProvider, this.assemblerProvider, controllerScheduler, rendererLoader, controllerExecutor, this.fallbackProvider, this.gxServiceSupplier);
      MonitorFactories pairMonitorSource = new MonitorFactories(this.executorPairProvider, 28);
      ValueProvider argumentsListener = ScopedProviders.scope(new ListenerFactories(this.argumentsTrackerProvider, 2));
      List collectionProviders = new ArrayList<>(2);
      List noCollectionSets = Collections.emptyList();
      collectionProviders.add(pairMonitorSource);
      collectionProviders.add(argumentsListener);
      ProviderSet collectionSet = new ProviderSet(collectionProviders, noCollectionSets);
      // Scoped variant-14 collection of the variant-28 monitor and the variant-2 arguments
      // listener; it is passed to the ad renderer.
      this.collectionProvider = ScopedProviders.scope(new CollectionFactories(collectionSet, 14));
      this.emptyInstance = InstanceProvider.EMPTY;
      ParentComponent pipelineSourceComponent = this.component;
      ContextSupplierSource pipelineContext = pipelineSourceComponent.contextSource;
      ContextFactories pipelineContextFactory = new ContextFactories(pipelineContext, 9);
      ValueProvider gesture = pipelineSourceComponent.gestureProvider;
      ValueProvider pipelineSession = pipelineSourceComponent.sessionStoreProvider;
      ContextSupplierSource debugContext = pipelineSourceComponent.contextSource;
      ValueProvider debugHandler = pipelineSourceComponent.mainHandlerProvider;
      InputFactories inspector = pipelineSourceComponent.inspectorFactory;
      ExecutorFactories debug = pipelineSourceComponent.debugFactory;
      // One debug pipeline object is shared by the variant-15 context pipeline config and the
      // variant-13 debug config.
      PipelineFactories debugPipeline = new PipelineFactories(debugContext, debugHandler, inspector, debug, gesture, pipelineSession, 6);
      this.contextPipelineFactory = new ConfigFactories(pipelineContextFactory, debugPipeline, 15);
      ListenerFactories gxConfigListener = new ListenerFactories(this.gxConfigProvider, 20);
      ConfigFactories debugConfig = new ConfigFactories(gxConfigListener, debugPipeline, 13);
      ValueProvider debugExecutor = pipelineSourceComponent.backgroundExecutorProvider;
      // Loader pipeline over context, gx supplier, debug config, background executor, queue and
      // session supplier; it is the only member of the single-provider set.
      PipelineFactories loaderPipeline = new PipelineFactories(debugContext, this.gxSupplier, debugConfig, debugExecutor, this.queueProvider, this.gxServiceSupplier);
      ProviderCollectionBuilder pipelineBuilder = SingleProviderSet.builder();
      pipelineBuilder.add(loaderPipeline);
      SingleProviderSet pipelines = pipelineBuilder.buildSet();
      MonitorFactories pairMonitorAlternate = new MonitorFactories(this.executorPairProvider, 27);
      ValueProvider argumentsListenerAlternate = ScopedProviders.scope(new ListenerFactories(this.argumentsTrackerProvider, 4));
      ParentComponent cacheComponent = this.component;
      ContextSupplierSource cacheContext = cacheComponent.contextSource;
      ValueProvider cacheSource = cacheComponent.cacheProvider;
      ValueProvider cacheSession = cacheComponent.sessionStoreProvider;
      TimeSource cacheTime = cacheComponent.timeSource;
      MonitorFactories cacheMonitor = cacheComponent.eventMonitorFactory;
      ValueProvider cachePipeline = ScopedProviders.scope(new PipelineFactories(cacheContext, this.gxSupplier, cacheTime, cacheMonitor, cacheSource, cacheSession));
      ValueProvider cacheMediator = ScopedProviders.scope(new MediatorFactories(cachePipeline, 8));
      ValueProvider combinedAlternate = ScopedProviders.scope(new CombinedFactories(this.appInfoCombinedProvider, this.listenerComposerProvider, 23));
      ListenerFactories trackerAlternateListener = new ListenerFactories(this.trackerProvider, 11);
      ParameterFactories alternateParameters = new ParameterFactories(viewSource, 11);
      ListenerFactories storeAlternateListener = new ListenerFactories(this.storeProvider, 17);
      ParentComponent localeComponent = this.component;
      ContextSupplierSource localeContextSource = localeComponent.contextSource;
      ValueProvider localeSource = localeComponent.localeProvider;
      ExecutorFactories localeExecutor = new ExecutorFactories(localeContextSource, localeSource, 3);
      ValueProvider localeLoader = ScopedProviders.scope(new LoaderFactories(localeExecutor, 16));
      // The first list ends as pairMonitorAlternate, argumentsListenerAlternate, cacheMediator,
      // combinedAlternate, storeAlternateListener, localeLoader. The second list holds
      // trackerAlternateListener and alternateParameters.
      List rendererProviders = new ArrayList<>(6);
      List rendererSets = new ArrayList<>(2);
      rendererProviders.add(pairMonitorAlternate);
      rendererProviders.add(argumentsListenerAlternate);
      rendererProviders.add(cacheMediator);
      rendererProviders.add(combinedAlternate);
      rendererSets.add(trackerAlternateListener);
      rendererSets.add(alternateParameters);
      rendererProviders.add(storeAlternateListener);
      rendererProviders.add(localeLoader);
      ProviderSet rendererSet = new ProviderSet(rendererProviders, rendererSets);
      CollectionFactories rendererCollection = new CollectionFactories(rendererSet, 10);
      // Variant 14 joins the one-pipeline set with the variant-10 collection of the six-plus-two
      // set; the ad renderer takes it as its tenth argument.
      ConfigFactories pipelineCollection = new ConfigFactories(pipelines, rendererCollection, 14);
      // getRenderer reads this scoped provider. All eleven of its inputs are built above, which is
      // why it comes this late.
      this.adRendererProvider = ScopedProviders.scope(new AdRendererFactory(this.rendererHolder, this.gxSupplier, this.configProvider, this.settingHandlersFactory, this.controllerFactory, this.collectionProvider, this.emptyInstance, this.contextPipelineFactory, this.coordinatorFactory, pipelineCollection, this.fallbackProvider));
      // Everything from here on is built after the ad renderer and cannot feed it. Each field is a
      // factory over a provider built earlier or just before it, a bare variant, or no input at
      // all.
      ValueProvider tracker = this.trackerProvider;
      this.primaryTrackerListenerFactory = new ListenerFactories(tracker, 9);
      // Constant factories take only a variant; this block uses 18 to 22, each once.
      this.primaryConstantFactory = new ConstantFactories(18);
      this.primaryMonitorFactory = new MonitorFactories(this.executorPairProvider, 24);
      this.primaryTrackerEventFactory = new ListenerFactories(tracker, 7);
      this.primaryParameterFactory = new ParameterFactories(viewSource, 5);
      ValueProvider preference = ScopedProviders.scope(PreferenceFactory.INSTANCE);
      this.secondaryMediatorFactory = new MediatorFactories(preference, 28);
      this.secondaryMonitorFactory = new MonitorFactories(this.executorPairProvider, 25);
      this.secondaryArgumentsProvider = ScopedProviders.scope(new ListenerFactories(this.argumentsTrackerProvider, 1));
      this.secondaryTrackerListenerFactory = new ListenerFactories(this.trackerProvider, 14);
      this.secondaryParameterFactory = new ParameterFactories(viewSource, 4);
      this.tertiaryParameterFactory = new ParameterFactories(viewSource, 10);
      this.tertiaryMonitorFactory = new MonitorFactories(this.executorPairProvider, 23);
      this.tertiaryMediatorProvider = ScopedProviders.scope(new MediatorFactories(this.argumentsTrackerProvider, 29));
      this.tertiaryTrackerListenerFactory = new ListenerFactories(this.trackerProvider, 13);
      this.tertiaryEventParameterFactory = new ParameterFactories(viewSource, 1);
      this.quaternaryConstantFactory = new ConstantFactories(22);
      this.quaternaryParameterFactory = new ParameterFactories(viewSource, 13);
      this.quaternaryMonitorProvider = ScopedProviders.scope(new MonitorFactories(this.executorPairProvider, 26));
      this.quaternaryArgumentsProvider = ScopedProviders.scope(new ListenerFactories(this.argumentsTrackerProvider, 3));
      this.quaternaryCombinedProvider = ScopedProviders.scope(new CombinedFactories(this.appInfoCombinedProvider, this.listenerComposerProvider, 25));
      this.quaternaryTrackerListenerFactory = new ListenerFactories(this.trackerProvider, 10);
      this.quaternaryEventParameterFactory = new ParameterFactories(viewSource, 6);
      this.quinaryConstantFactory = new ConstantFactories(19);
      this.quinaryCoordinatorProvider = ScopedProviders.scope(new ListenerFactories(this.coordinatorConfigProvider, 23));
      ListenerFactories collectionTrackerListener = new ListenerFactories(this.trackerProvider, 12);
      ParameterFactories collectionParameters = new ParameterFactories(viewSource, 12);
      List noQuinaryProviders = Collections.emptyList();
      List quinarySets = new ArrayList<>(2);
      quinarySets.add(collectionTrackerListener);
      quinarySets.add(collectionParameters);
      // Empty first list, with the variant-12 tracker listener and parameter factory as the two
      // second-list entries; a scoped variant-13 collection wraps it.
      ProviderSet quinarySet = new ProviderSet(noQuinaryProviders, quinarySets);
      this.quinaryCollectionProvider = ScopedProviders.scope(new CollectionFactories(quinarySet, 13));
      this.quinaryParameterFactory = new ParameterFactories(viewSource, 0);
      this.quinaryEmptyFactory = new EmptyFactory();
      this.senaryParameterFactory = new ParameterFactories(viewSource, 3);
      ParameterFactories senaryParameters = new ParameterFactories(viewSource, 8);
      List noSenaryProviders = Collections.emptyList();
      List senarySets = new ArrayList<>(1);
      senarySets.add(senaryParameters);
      // Same form with a single variant-8 parameter factory, wrapped by a scoped variant-7
      // collection.
      ProviderSet senarySet = new ProviderSet(noSenaryProviders, senarySets);
      this.senaryCollectionProvider = ScopedProviders.scope(new CollectionFactories(senarySet, 7));
      this.senaryConstantFactory = new ConstantFactories(21);
      this.senaryEventConstantFactory = new ConstantFactories(20);
   }

   @Override
   public final AdRenderer getRenderer() {
      // Casts the provider's value to AdRenderer; a value of any other type makes the cast throw
      // ClassCastException.
      return (AdRenderer) this.adRendererProvider.get();
   }

   @Override
   public final ComponentSettings getSettings() {
      // Reads viewSource.parameters directly, with no provider call in between.
      return this.viewSource.parameters;
   }

   @Override
   public final GxService getConfig() {
      GxService service = this.gxSource.gxService;
      // The module's service goes through checkNotNullResult before it is returned.
      Checks.checkNotNullResult(service);
      return service;
   }

   @Override
   public final AdSession getSession() {
      // The same scoped session provider that the renderer holder, handler renderer, locator,
      // loader pipeline and controller were given, cast to AdSession.
      return (AdSession) this.gxServiceSupplier.get();
   }
}
