/*
 * Builds an AdSession from eighteen injected sources each time get is called. Eleven
 * collaborators, the context among them, come from Supplier.get and are cast to their expected
 * types. Three config values are read from a provider's config field. Four more come from provide
 * on module-like sources. Every source is queried in a fixed order before the AdSession
 * constructor runs, so a source that throws stops the call before any session exists.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcgt;

import org.json.JSONObject;

public final class AdSessionFactory implements Provider4 {
    /**
     * The declared types of these sources say little about what they yield; the casts in get fix
     * that. For example, connectivityCheckerProvider must yield a TimeSource and primitiveAssembly
     * an AdClickRegistry.
     */
    public final FormatConfigProvider httpProvider;
    public final AdConfigProvider sessionSettingsProvider;
    public final AdConfigProvider dependencyFactory;
    public final SettingsModule moduleAssembly;
    public final Supplier moduleLoader;
    public final Supplier primitiveAssembly;
    public final Supplier dependencyResolverFactory;
    public final Supplier lifecycleSupplier;
    public final StreamFactoryModule streamFactorySupplier;
    public final AdsSource appConfigProvider;
    public final GxSupplierSource keysetSetWrapper;
    public final Supplier analyticsSupplier;
    public final Supplier httpAssemblyProvider;
    public final Supplier connectivityCheckerProvider;
    public final Supplier httpClientConfigProvider;
    public final Supplier packageManagerSupplier;
    public final Supplier frameStackSupplier;
    public final Supplier platformSupplier;

    /**
     * Takes platformSupplier first, though its field is declared last, while every other parameter
     * keeps field order, so callers must follow this parameter order and not the field list.
     */
    public AdSessionFactory(Supplier platformSupplier, FormatConfigProvider httpProvider, AdConfigProvider sessionSettingsProvider,
            AdConfigProvider dependencyFactory, SettingsModule moduleAssembly, Supplier moduleLoader, Supplier primitiveAssembly,
            Supplier dependencyResolverFactory, Supplier lifecycleSupplier,
            StreamFactoryModule streamFactorySupplier, AdsSource appConfigProvider, GxSupplierSource keysetSetWrapper,
            Supplier analyticsSupplier, Supplier httpAssemblyProvider, Supplier connectivityCheckerProvider,
            Supplier httpClientConfigProvider, Supplier packageManagerSupplier, Supplier frameStackSupplier) {
        this.platformSupplier = platformSupplier;
        this.httpProvider = httpProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.dependencyFactory = dependencyFactory;
        this.moduleAssembly = moduleAssembly;
        this.moduleLoader = moduleLoader;
        this.primitiveAssembly = primitiveAssembly;
        this.dependencyResolverFactory = dependencyResolverFactory;
        this.lifecycleSupplier = lifecycleSupplier;
        this.streamFactorySupplier = streamFactorySupplier;
        this.appConfigProvider = appConfigProvider;
        this.keysetSetWrapper = keysetSetWrapper;
        this.analyticsSupplier = analyticsSupplier;
        this.httpAssemblyProvider = httpAssemblyProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.httpClientConfigProvider = httpClientConfigProvider;
        this.packageManagerSupplier = packageManagerSupplier;
        this.frameStackSupplier = frameStackSupplier;
    }

    @Override
    public final Object get() {
        // Each call queries every source again, so whether two sessions share a collaborator
        // depends on what each supplier returns.
        Context context = (Context) platformSupplier.get();
        AdFormatConfig formatConfig = (AdFormatConfig) httpProvider.config.format;
        // Only the three values read straight from a config field go through
        // checkNonNullProvision; values from get and provide are passed on unchecked.
        MapsModuleLoader.checkNonNullProvision(formatConfig);
        JSONObject json = (JSONObject) sessionSettingsProvider.config.json;
        MapsModuleLoader.checkNonNullProvision(json);
        AdRequestConfig requestConfig = (AdRequestConfig) dependencyFactory.config.request;
        MapsModuleLoader.checkNonNullProvision(requestConfig);
        SessionSettings settings = moduleAssembly.provide();
        // Each cast throws ClassCastException if a supplier yields another type, before any
        // AdSession is built.
        ModuleLoader moduleLoader = (ModuleLoader) this.moduleLoader.get();
        AdClickRegistry httpClientAssembly = (AdClickRegistry) primitiveAssembly.get();
        AssemblyBuilder assemblyBuilder = (AssemblyBuilder) dependencyResolverFactory.get();
        ComponentFactory factory = (ComponentFactory) lifecycleSupplier.get();
        StreamFactory streamFactory = streamFactorySupplier.provide();
        zzcgt cache = appConfigProvider.provide();
        GxService gxService = keysetSetWrapper.provide();
        AnalyticsReporter analytics = (AnalyticsReporter) analyticsSupplier.get();
        SessionBuilder builder = (SessionBuilder) httpAssemblyProvider.get();
        TimeSource cookieManager = (TimeSource) connectivityCheckerProvider.get();
        ClientConfig clientConfig = (ClientConfig) httpClientConfigProvider.get();
        PackageInfoSource packageInfo = (PackageInfoSource) packageManagerSupplier.get();
        FrameStack frameStack = (FrameStack) frameStackSupplier.get();
        // Arguments follow the order the values were fetched in; keep the two in step when adding
        // a dependency.
        return new AdSession(context, formatConfig, json, requestConfig, settings, moduleLoader, httpClientAssembly, assemblyBuilder, factory, streamFactory, cache, gxService, analytics, builder, cookieManager, clientConfig, packageInfo, frameStack);
    }
}
