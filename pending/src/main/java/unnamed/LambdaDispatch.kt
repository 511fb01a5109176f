/*
 * Holds one function object whose behaviour is chosen by an index fixed at construction; invoke
 * casts its argument to the type that branch expects and returns either Unit or a computed value.
 * Most larger branches fill a DiModule with singleton or factory definitions, each tied to a
 * numbered CoreDefinitionLambda or FeatureDefinitionLambda. Other branches build a JSON element
 * descriptor, format a map entry or an interval as text, copy a list, or turn a two-element list
 * into an IntPair. Any index without its own branch, negatives included, falls through to the else
 * branch, which expects a DiModule.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.database.TanukiDatabase
import com.dorsaza.tanuki.data.network.model.Result

/**
 * The index is immutable and exposed as a plain field, so one instance always runs the same
 * branch; each call still re-selects it through the when.
 */
class LambdaDispatch(@JvmField val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
        // Cast-only branches do nothing with the value and return Unit, but a null or wrongly
        // typed argument still makes the cast throw.
        0 -> { p1 as ActionEvent; Unit }
        // Mutates the passed builder in place by setting its placeholder to a drawable resource
        // id; nothing is returned but Unit.
        1 -> { p1 as ImageOptionsBuilder; p1.placeholderResId = R.drawable.ypay_ic_plus_card; Unit }
        2 -> {
            val builder = p1 as DescriptorBuilder
            // Registers five named elements in this order; each element's descriptor is wrapped in
            // DeferredDescriptor rather than passed directly, and JsonDescriptorLambda indices 20
            // to 24 pick which one each wraps.
            DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(JsonDescriptorLambda(20)))
            DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(JsonDescriptorLambda(21)))
            DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(JsonDescriptorLambda(22)))
            DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(JsonDescriptorLambda(23)))
            DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(JsonDescriptorLambda(24)))
            Unit
        }
        3 -> {
            // Formats one map entry as the quoted key, a colon, then the value's toString; the key
            // must be a non-null String and the value a non-null JsonValue, or a cast throws.
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonValue
            val builder = StringBuilder()
            JsonQuoting.appendQuoted(builder, key)
            builder.append(':').append(value).toString()
        }
        4 -> { p1 as JsonConfigBuilder; p1.ignoreUnknownKeys = true; Unit }
        5 -> { p1 as ActionEvent; Unit }
        6 -> {
            // Needs at least two Number elements: [3, 5.9] yields IntPair(3, 5) because toInt
            // truncates, extra elements are ignored, and a shorter list throws
            // IndexOutOfBoundsException.
            val list = p1 as List<*>
            IntPair((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        7 -> { p1 as ScreenState; Unit }
        8 -> { p1 as List<*>; Unit }
        9 -> { p1 as ItemEvent; Unit }
        10 -> { p1 as Boolean; Unit }
        11 -> {
            val module = p1 as DiModule
            // The Resources definition is a factory, so it is only registered and never passed to
            // prepareCreationAtStart; the singletons after it are each registered first and then
            // prepared if the module asks for creation at start.
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            val resources = FactoryProvider(DefinitionSpec(root, TypeReferences.of(Resources::class.java), CoreDefinitionLambda(19), DefinitionKind.Factory, noSecondaryTypes), 0)
            module.register(resources)
            // The flag is read once, after the first registration, and that snapshot decides
            // preparation for all five singletons below.
            val createdAtStart = module.createdAtStart
            val sessionStorage = SingletonProvider(DefinitionSpec(root, TypeReferences.of(SessionStorage::class.java), CoreDefinitionLambda(20), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(sessionStorage)
            if (createdAtStart) module.prepareCreationAtStart(sessionStorage)
            val database = SingletonProvider(DefinitionSpec(root, TypeReferences.of(TanukiDatabase::class.java), CoreDefinitionLambda(21), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(database)
            if (createdAtStart) module.prepareCreationAtStart(database)
            val cartStorage = SingletonProvider(DefinitionSpec(root, TypeReferences.of(CartStorage::class.java), CoreDefinitionLambda(22), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(cartStorage)
            if (createdAtStart) module.prepareCreationAtStart(cartStorage)
            val deviceInfo = SingletonProvider(DefinitionSpec(root, TypeReferences.of(DeviceInfoProvider::class.java), CoreDefinitionLambda(23), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(deviceInfo)
            if (createdAtStart) module.prepareCreationAtStart(deviceInfo)
            val analytics = SingletonProvider(DefinitionSpec(root, TypeReferences.of(AnalyticsTracker::class.java), CoreDefinitionLambda(24), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(analytics)
            if (createdAtStart) module.prepareCreationAtStart(analytics)
            Unit
        }
        12 -> { p1 as Long; Unit }
        13 -> { p1 as Int; Unit }
        14 -> {
            // Registers three repository singletons in order; the createdAtStart flag is read
            // after the first one is registered and reused for the other two.
            val module = p1 as DiModule
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            val menuRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(MenuRepository::class.java), CoreDefinitionLambda(25), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(menuRepository)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) module.prepareCreationAtStart(menuRepository)
            val productRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(ProductRepository::class.java), CoreDefinitionLambda(26), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(productRepository)
            if (createdAtStart) module.prepareCreationAtStart(productRepository)
            val productSearchRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(ProductSearchRepository::class.java), CoreDefinitionLambda(27), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(productSearchRepository)
            if (createdAtStart) module.prepareCreationAtStart(productSearchRepository)
            Unit
        }
        15 -> {
            val module = p1 as DiModule
            // A single-definition branch reads the module's flag directly instead of caching it.
            val subscriptionRepository = SingletonProvider(DefinitionSpec(DiScopes.rootQualifier, TypeReferences.of(SubscriptionRepository::class.java), CoreDefinitionLambda(28), DefinitionKind.Singleton, EmptySecondaryTypes.instance), 0)
            module.register(subscriptionRepository)
            if (module.createdAtStart) module.prepareCreationAtStart(subscriptionRepository)
            Unit
        }
        16 -> { p1 as Long; Unit }
        17 -> {
            val interval = p1 as IntervalValue
            // Renders a half-open interval: start 3 and end 7 give "[3, 7)".
            StringBuilder("[").append(interval.start).append(", ").append(interval.end).append(')').toString()
        }
        18 -> {
            val module = p1 as DiModule
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            // The wallet definition still uses CoreDefinitionLambda, continuing after 28.
            val walletRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(WalletRepository::class.java), CoreDefinitionLambda(29), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(walletRepository)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) module.prepareCreationAtStart(walletRepository)
            // From here on, definitions take FeatureDefinitionLambda indices, starting again at 0.
            val orderRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(OrderRepository::class.java), FeatureDefinitionLambda(0), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(orderRepository)
            if (createdAtStart) module.prepareCreationAtStart(orderRepository)
            Unit
        }
        19 -> {
            val module = p1 as DiModule
            // Registers one singleton with FeatureDefinitionLambda(1) and prepares it only when
            // the module's flag is set.
            val paymentRepository = SingletonProvider(DefinitionSpec(DiScopes.rootQualifier, TypeReferences.of(PaymentRepository::class.java), FeatureDefinitionLambda(1), DefinitionKind.Singleton, EmptySecondaryTypes.instance), 0)
            module.register(paymentRepository)
            if (module.createdAtStart) module.prepareCreationAtStart(paymentRepository)
            Unit
        }
        20 -> {
            val module = p1 as DiModule
            // Same single-singleton pattern as the branch above, using FeatureDefinitionLambda(2).
            val promoRepository = SingletonProvider(DefinitionSpec(DiScopes.rootQualifier, TypeReferences.of(PromoRepository::class.java), FeatureDefinitionLambda(2), DefinitionKind.Singleton, EmptySecondaryTypes.instance), 0)
            module.register(promoRepository)
            if (module.createdAtStart) module.prepareCreationAtStart(promoRepository)
            Unit
        }
        21 -> {
            val module = p1 as DiModule
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            val profileRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(ProfileRepository::class.java), FeatureDefinitionLambda(3), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(profileRepository)
            if (module.createdAtStart) module.prepareCreationAtStart(profileRepository)
            // This definition is a factory, so unlike the profile repository singleton above it is
            // never prepared at start, whatever the module's flag.
            val profileUseCase = FactoryProvider(DefinitionSpec(root, TypeReferences.of(ProfileUseCase::class.java), FeatureDefinitionLambda(4), DefinitionKind.Factory, noSecondaryTypes), 0)
            module.register(profileUseCase)
            Unit
        }
        22 -> {
            val list = p1 as List<*>
            // Returns a new list holding the same elements in the same order, so later changes to
            // the input list do not show in the result.
            list.toList()
        }
        23 -> {
            val params = p1 as CreationParams
            // The context and config lookups may yield null and are passed on unchecked; only a
            // missing sessionInfo stops construction.
            val context = ParamLookup.get(params, AppKeys.context) as Context?
            val config = ParamLookup.get(params, ServiceKeys.config) as ServiceConfig?
            val sessionInfo = ParamLookup.get(params, SessionKeys.sessionInfo) as SessionInfo?
            if (sessionInfo == null) {
                // With no sessionInfo in the params the result is null, even when a context and a
                // config are present.
                null
            } else {
                // The session's id and state are unpacked and passed as separate arguments rather
                // than passing the SessionInfo itself.
                SessionComponent(context, config, sessionInfo.id, sessionInfo.state)
            }
        }
        24 -> { p1 as Result.Error; Unit }
        25 -> { p1 as Boolean; Unit }
        // Indices 26 and 27 behave identically, both forwarding the Boolean to
        // PaymentCardState.update and returning Unit.
        26 -> { PaymentCardState.update(p1 as Boolean); Unit }
        27 -> { PaymentCardState.update(p1 as Boolean); Unit }
        28 -> {
            val module = p1 as DiModule
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            // Registers two repository singletons with FeatureDefinitionLambda 5 and 6, reading
            // the createdAtStart flag once after the first registration.
            val restaurantRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(RestaurantRepository::class.java), FeatureDefinitionLambda(5), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(restaurantRepository)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) module.prepareCreationAtStart(restaurantRepository)
            val reviewRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(ReviewRepository::class.java), FeatureDefinitionLambda(6), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(reviewRepository)
            if (createdAtStart) module.prepareCreationAtStart(reviewRepository)
            Unit
        }
        else -> {
            // Catches index 29 and every other index without its own branch; a non-DiModule
            // argument here fails the cast.
            val module = p1 as DiModule
            val root = DiScopes.rootQualifier
            val noSecondaryTypes = EmptySecondaryTypes.instance
            // Schedule and settings definitions use FeatureDefinitionLambda 7 and 8 and follow the
            // same register-then-prepare order as the other module branches.
            val scheduleRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(ScheduleRepository::class.java), FeatureDefinitionLambda(7), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(scheduleRepository)
            val createdAtStart = module.createdAtStart
            if (createdAtStart) module.prepareCreationAtStart(scheduleRepository)
            val settingsRepository = SingletonProvider(DefinitionSpec(root, TypeReferences.of(SettingsRepository::class.java), FeatureDefinitionLambda(8), DefinitionKind.Singleton, noSecondaryTypes), 0)
            module.register(settingsRepository)
            if (createdAtStart) module.prepareCreationAtStart(settingsRepository)
            Unit
        }
    }
}
