/*
 * Bundles many unrelated one-argument functions into one class and picks the body by id. Each
 * branch casts its argument to the type it expects, so an argument of the wrong type fails with
 * ClassCastException. The branches list text-processing activities, register Koin factory and
 * singleton definitions on a ModuleBuilder, report a logged-in user to Insider, and read fields
 * off models. Others rebuild text-style values from saved lists, where a saved false means a
 * missing entry.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.UserModel
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

/**
 * id is set at construction and never changes, so each instance always runs the same branch.
 */
class SwitchLambda2(val id: Int) : (Any?) -> Any? {

    /**
     * The marker constructor always selects branch 0.
     */
    constructor(marker: ConstructorMarker) : this(0)

    /**
     * Branches that return Unit are there only for their side effects; the others return the
     * converted value.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        0 -> {
            p1!!
            throw ClassCastException()
        }
        1 -> {
            val context = p1 as Context
            // Asks for every activity that handles PROCESS_TEXT on plain text, then keeps only
            // those this app is allowed to launch.
            context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0).filter {
                // An activity passes if it belongs to this package, or if it is exported and needs
                // either no permission or one this context already holds.
                context.packageName == it.activityInfo.packageName || (it.activityInfo.exported && (it.activityInfo.permission == null || context.checkSelfPermission(it.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
            }
        }
        // Registers ProductSelectionViewModel in the root scope as a factory definition; unlike
        // the singleton branches, it is never prepared for creation at start.
        2 -> {
            (p1 as ModuleBuilder).saveFactory(FactoryDefinitionWrapper(KoinBeanDefinition(Scopes.rootScopeQualifier, ReflectionHelper.getKotlinClass(ProductSelectionViewModel::class.java), DefinitionFactory2(9), DefinitionKind.Factory, emptyList()), 0))
            Unit
        }
        3 -> {
            val entry = p1 as Map.Entry<Int, List<MenuModel>>
            entry.value
        }
        4 -> {
            val menu = p1 as MenuModel
            menu.products
        }
        5 -> {
            p1 as ModuleBuilder
            val profileDefinition = SingletonDefinitionWrapper(KoinBeanDefinition(Scopes.rootScopeQualifier, ReflectionHelper.getKotlinClass(ProfileRepository::class.java), DefinitionFactory2(10), DefinitionKind.Singleton, emptyList()), 0)
            p1.saveFactory(profileDefinition)
            // Singletons are queued for eager creation only when the module has createdAtStart
            // set, so this check follows each saveFactory.
            if (p1.createdAtStart)
                p1.prepareForCreationAtStart(profileDefinition)
            val sessionDefinition = SingletonDefinitionWrapper(KoinBeanDefinition(Scopes.rootScopeQualifier, ReflectionHelper.getKotlinClass(UserSession::class.java), DefinitionFactory2(11), DefinitionKind.Singleton, emptyList()), 0)
            p1.saveFactory(sessionDefinition)
            if (p1.createdAtStart)
                p1.prepareForCreationAtStart(sessionDefinition)
            Unit
        }
        6 -> {
            p1 as Long
            Unit
        }
        7 -> {
            val user = p1 as UserModel?
            if (user != null) {
                // The phone number gets a "+" through withPrefix, and that one value serves as
                // both the user ID and the phone identifier.
                val phone = withPrefix("+", user.phone)
                val identifiers = InsiderIdentifiers().addUserID(phone).addEmail(user.email).addPhoneNumber(phone)
                // Insider login runs for every non-null user, even one that was already seen.
                Insider.Instance.getCurrentUser().login(identifiers)
                // The login event is tagged and logged only when the user differs from the stored
                // one, and storing it first means a repeated emission of an equal user skips this
                // block.
                if (InsiderEventService.currentUser != user) {
                    InsiderEventService.currentUser = user
                    Insider.Instance.tagEvent("login").build()
                    InsiderEventService.logInfo("login", user.toString())
                }
            }
            Unit
        }
        8 -> {
            p1 as Long
            Unit
        }
        9 -> {
            val recommendation = p1 as RecommendationModel
            recommendation.id
        }
        10 -> {
            p1 as ModuleBuilder
            val loaderDefinition = SingletonDefinitionWrapper(KoinBeanDefinition(Scopes.rootScopeQualifier, ReflectionHelper.getKotlinClass(RecommendationsLoader::class.java), DefinitionFactory2(12), DefinitionKind.Singleton, emptyList()), 0)
            p1.saveFactory(loaderDefinition)
            if (p1.createdAtStart)
                p1.prepareForCreationAtStart(loaderDefinition)
            Unit
        }
        11 -> {
            p1 as ModuleBuilder
            p1.saveFactory(FactoryDefinitionWrapper(KoinBeanDefinition(Scopes.rootScopeQualifier, ReflectionHelper.getKotlinClass(SearchService::class.java), DefinitionFactory2(13), DefinitionKind.Factory, emptyList()), 0))
            Unit
        }
        12 -> {
            val entry = p1 as EntryHolder
            EntryConverters.convert(entry.value)
        }
        13 -> {
            val restaurant = p1 as LabeledId
            restaurant.id
        }
        14 -> StateMapHolder(p1 as Map<Any?, Any?>)
        // The input is passed through unchanged.
        15 -> p1
        16 -> {
            val list = p1 as List<Any?>
            // Each of the four slots is restored on its own: null or false gives null, and
            // anything else goes through the spanStyle restorer.
            QuadGroup(list[0].takeUnless { it == false }?.let { (Converters.spanStyle.restore as (Any) -> Any?)(it) as StyleEntry? },
                      list[1].takeUnless { it == false }?.let { (Converters.spanStyle.restore as (Any) -> Any?)(it) as StyleEntry? },
                      list[2].takeUnless { it == false }?.let { (Converters.spanStyle.restore as (Any) -> Any?)(it) as StyleEntry? },
                      list[3].takeUnless { it == false }?.let { (Converters.spanStyle.restore as (Any) -> Any?)(it) as StyleEntry? })
        }
        17 -> {
            val list = p1 as List<Any?>
            // Index 1 holds the optional annotation ranges and index 0 holds the text, the reverse
            // of the constructor's argument order.
            AnnotatedText(list[1].takeUnless { it == false }?.let { (Converters.annotationRanges.restore as (Any) -> Any?)(it) as List<Any>? },
                          list[0] as String)
        }
        18 -> TextDecorationMask(p1 as Int)
        19 -> {
            val list = p1 as List<Any?>
            // Both entries are read as any Number and narrowed to Float, so a saved Int or Double
            // is accepted too.
            TextTransformSpec((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
        }
        20 -> {
            val list = p1 as List<Any?>
            // Unlike the false-aware branches, a missing entry here fails with
            // NullPointerException through !!, so both colours are required.
            val firstLine = list[0]?.let { Converters.colorValue.restore(it) as ColorValue? }!!
            val restLine = list[1]?.let { Converters.colorValue.restore(it) as ColorValue? }!!
            IndentValue(firstLine.packed, restLine.packed)
        }
        21 -> FontWeight2(p1 as Int)
        22 -> ShiftValue(p1 as Float)
        23 -> {
            val list = p1 as List<Any?>
            val start = list[0]!! as Int
            val end = list[1]!! as Int
            // start and end must both be non-null Ints; FlowUtils.packRange combines them into one
            // value.
            RangeValue(FlowUtils.packRange(start, end))
        }
        24 -> {
            val list = p1 as List<Any?>
            val color = list[0]?.let { ColorSaver.restore(it) as ArgbColor? }!!
            val offset = list[1]?.let { Converters.pointerDelta.restore(it) as PointerDelta? }!!
            // The blur radius must be stored as a non-null Float; a Double or Int would fail the
            // cast.
            val blurRadius = (list[2] as Float?)!!
            RecommendationStyle(color.packed, offset.packed, blurRadius)
        }
        // A saved false stands for the default colour, built from ColorValue.defaultPacked instead
        // of being read from a list.
        25 -> if (p1 == false) {
            ColorValue(ColorValue.defaultPacked)
        } else {
            val list = p1 as List<Any?>
            val float = list[0]!! as Float
            // The colour-space value and the float are packed together into one value by
            // TextUnitPacking.
            val space = TextUnitPacking.pack((list[1]!! as ColorSpaceValue).value, float)
            ColorValue(space)
        }
        26 -> {
            val list = p1 as List<Any?>
            val url = (list[0] as String?)!!
            val styles = list[1].takeUnless { it == false }?.let { (Converters.quadGroup.restore as (Any) -> Any?)(it) as QuadGroup? }
            // The third constructor argument is always null in this branch.
            UrlLink(url, styles, null)
        }
        27 -> if (p1 == false) {
            // Both halves hold the raw bits of Float.NaN.
            PointerDelta(9205357640488583168L)
        } else {
            val list = p1 as List<Any?>
            val x = (list[0] as Float?)!!
            val y = (list[1] as Float?)!!
            // x fills the high 32 bits and y the low 32, and the mask stops y's sign from
            // spreading into the high half. For example, x=1f (0x3F800000) and y=-2f (0xC0000000)
            // give 0x3F800000C0000000.
            PointerDelta((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        }
        28 -> {
            val list = p1 as List<Any?>
            // Each item is restored through localeItem, and a false or null item fails through !!,
            // so every item must be present.
            LocaleItemList(list.map { item -> item.takeUnless { it == false }?.let { (Converters.localeItem.restore as (Any) -> Any?)(it) as LocaleItem? }!! })
        }
        else -> {
            val list = p1 as List<Any?>
            // Any id outside 0 to 28, negative ones included, lands here and restores each item as
            // an AnnotationRange; no missing items are allowed.
            list.map { item -> item.takeUnless { it == false }?.let { (Converters.annotationRange.restore as (Any) -> Any?)(it) as AnnotationRange? }!! }
        }
    }
}
