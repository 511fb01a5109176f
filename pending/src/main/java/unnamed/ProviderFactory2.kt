/*
 * Builds one dependency per call, chosen by the integer id, and wires it from other dependencies
 * read off the owning container. Each invocation constructs a fresh object, so sharing or caching
 * is up to whoever holds the factory. Several branches read owner properties whose types match
 * objects built by other branches. For example, id 9 reads localRepository, contentRepository,
 * remoteRepository and elementOptionsProvider.
 */
package unnamed

import android.app.Application

/**
 * Creates the container's lazily provided dependencies; [id] selects which one.
 */
class ProviderFactory2(
    private val owner: DependencyContainer,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        // Ids run from 0 to 13; any other value, not only 14, falls through to the widget mapper.
        return when (id) {
            0 -> {
                val remoteSource = owner.remoteSource
                RemoteRepository(remoteSource)
            }
            1 -> {
                val tokenStore = owner.tokenStore
                val userStore = owner.userStore
                val settingsStore = owner.settingsStore
                StoreFacade(tokenStore, userStore, settingsStore)
            }
            2 -> {
                val sizeOptions = owner.sizeOptions
                val alignmentOptions = owner.alignmentOptions
                ElementOptionsProvider(sizeOptions, alignmentOptions)
            }
            3 -> {
                // The cast throws ClassCastException when the holder's application is not an
                // Application.
                val application = owner.appHolder.application as Application
                val config = owner.databaseConfig()
                val database = LocalDatabase(application, config)
                LocalRepository(database)
            }
            4 -> {
                val application = owner.appHolder.application as Application
                val localRepository = owner.localRepository
                val gson = owner.gson()
                val converter = GsonConverter()
                // The converter is created empty and receives its Gson afterwards, so this
                // assignment must happen before the repository is built with it.
                converter.gson = gson
                val cacheStore = owner.cacheStore
                val logger = owner.parent.logger()
                CacheRepository(application, localRepository, converter, cacheStore, logger)
            }
            5 -> {
                val application = owner.appHolder.application as Application
                val cacheStore = owner.cacheStore
                val gson = owner.gson()
                val codec = GsonCodec(gson)
                FileCache(application, cacheStore, codec)
            }
            6 -> {
                val localRepository = owner.localRepository
                val cacheStore = owner.cacheStore
                val logger = owner.parent.logger()
                SyncRepository(localRepository, cacheStore, logger)
            }
            7 -> {
                val remoteSource = owner.remoteSource
                val screenMapper = owner.screenMapper
                val widgetMapper = owner.widgetMapper
                ContentRepository(remoteSource, screenMapper, widgetMapper)
            }
            8 -> {
                val application = owner.appHolder.application as Application
                val nameGenerator = FileNameGenerator()
                AssetStore(application, nameGenerator)
            }
            9 -> {
                val localRepository = owner.localRepository
                val gson = owner.gson()
                val responseParser = ResponseParser(gson)
                val contentRepository = owner.contentRepository
                val remoteRepository = owner.remoteRepository
                val preferences = owner.preferences()
                val policy = RequestPolicy(1)
                val timer = RequestTimer()
                val logger = owner.parent.logger()
                val optionsProvider = owner.elementOptionsProvider
                // Arguments are positional: preferences goes before remoteRepository, unlike the
                // order in which the locals were read.
                MainRepository(
                    localRepository,
                    responseParser,
                    contentRepository,
                    preferences,
                    remoteRepository,
                    policy,
                    timer,
                    logger,
                    optionsProvider
                )
            }
            10 -> {
                // The header and body parsers are combined into one deserializer, which the screen
                // parser wraps.
                val headerParser = HeaderParser()
                val bodyParser = BodyParser()
                val deserializer = ScreenDeserializer(headerParser, bodyParser)
                ScreenParser(deserializer)
            }
            11 -> {
                val filler = SizeFiller()
                // Branches 11 and 13 follow the same shape: a filler wrapped in a
                // DelegatingAdapter, then passed to the options class.
                val adapter = DelegatingAdapter(filler)
                SizeOptions(adapter)
            }
            12 -> {
                // Branch 12 and the default branch each build their own IdMapper with the same
                // argument, so the two mappers share no instance.
                val idMapper = IdMapper(11)
                val screenParser = owner.screenParser
                ScreenMapper(idMapper, screenParser)
            }
            13 -> {
                val filler = AlignmentFiller()
                val adapter = DelegatingAdapter(filler)
                AlignmentOptions(adapter)
            }
            else -> {
                val idMapper = IdMapper(11)
                val widgetParser = owner.widgetParser
                WidgetMapper(idMapper, widgetParser)
            }
        }
    }
}
