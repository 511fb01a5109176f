/*
 * A grab bag of static helpers with no shared mutable state. They cover gating future callbacks
 * behind a feature flag, camera and surface rotation arithmetic, finding a NavController from a
 * fragment, resolving a Koin scope, and picking kotlinx serializers for built-in collection, map
 * and tuple types. The rest read or write JSON fields and reflectively push animated values into
 * View setters. Some methods form chains: typeArgumentSerializers relies on serializerOrThrow,
 * readType forwards to readTypeStrict, putExpression forwards to putExpressionConverted, and
 * setAnimatedProperty packs colors through clampColorChannel.
 */
package unnamed

import android.content.ComponentCallbacks
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.nonagon.signalgeneration.zzf
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.SerializationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ViewJsonUtils {

    @JvmField
    val CACHE = ObjectFactory(25)

    @JvmStatic
    fun attachListener(future: Future, resultListener: ResultListener) {
        // When FeatureFlags.flag is off, nothing is registered and resultListener is never called.
        if (!(FeatureFlags.flag.value() as Boolean)) {
            return
        }

        val wrapped = FutureWrapper.wrap(future)
        val listener = ListenerAdapter(resultListener, 17)
        // The listener runs through Executors2.direct once the wrapped future completes;
        // FutureCallbackRunnable gets the same wrapped instance it is attached to.
        wrapped.addListener(FutureCallbackRunnable(wrapped, 0, listener), Executors2.direct)
    }

    @JvmStatic
    fun attachCallback(future: Future, successListener: SuccessListener, resultListener: ResultListener, flag: Boolean) {
        if (!(FeatureFlags.flag.value() as Boolean)) {
            return
        }

        val wrapped = FutureWrapper.wrap(future)
        // Same path as attachListener, but the adapter carries both listeners and the flag, so
        // success and result handling share one callback.
        val listener = LambdaThunkWide(successListener, resultListener, flag, 21)
        wrapped.addListener(FutureCallbackRunnable(wrapped, 0, listener), Executors2.direct)
    }

    @JvmStatic
    fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
        // Example: with source 90 and dest 270, the opposite-facing branch gives (90-270+360)%360
        // = 180 and the other branch gives (90+270)%360 = 0. Adding 360 keeps the subtraction
        // non-negative when dest exceeds source and both lie in 0..359.
        val result = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }
        if (Log.isDebugLoggable("CameraOrientationUtil")) {
            Log.logDebug("CameraOrientationUtil", "getRelativeImageRotation: destRotationDegrees=" + destRotationDegrees + ", sourceRotationDegrees=" + sourceRotationDegrees + ", isOppositeFacing=" + isOppositeFacing + ", result=" + result)
        }
        return result
    }

    @JvmStatic
    fun mapRotationCode(request: SignalRequest): Int {
        // Because of the minus one, a zzd result of 1 or 2 maps to 7 and every other result maps
        // to 23. For example, zzd returning 2 gives code 1, so the method returns 7.
        val code = zzf.zzd(request) - 1
        return if (code == 0 || code == 1)
            7
        else
            23
    }

    @JvmStatic
    fun surfaceRotationToDegrees(rotation: Int): Int {
        // Only the four values 0..3 are accepted, each mapped to a quarter turn. Any other input
        // throws instead of guessing.
        val degrees: Int = when (rotation) {
            0 -> 0
            1 -> 90
            2 -> 180
            3 -> 270
            else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
        }
        return degrees
    }

    @JvmStatic
    fun assertMainThread() {
        // Compares the main looper's thread with the calling thread by identity and passes the
        // result and message to Preconditions2.check.
        Preconditions2.check(Looper.getMainLooper().thread == Thread.currentThread(), "Not in application's main thread")
    }

    @JvmStatic
    fun isPunctuation(c: Int): Boolean {
        // These are the java.lang.Character categories for dash, start, end, connector, other,
        // initial-quote and final-quote punctuation. Symbols and separators return false.
        return when (Character.getType(c)) {
            20, 21, 22, 23, 24, 29, 30 -> true
            else -> false
        }
    }

    @JvmStatic
    fun findNavController(start: Fragment): NavController {
        var current: Fragment? = start
        // Walks up the parent chain. At each level the fragment itself is checked first, then the
        // primary navigation fragment of its parent manager, so the nearest NavHostFragment wins.
        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
            }
            var primary: Fragment? = current.parentFragmentManager.primaryNavigationFragment
            if (primary is NavHostFragment) {
                return primary.navController
            }
            current = current.parentFragment
        }
        // If no ancestor hosts navigation, the search falls back to the fragment's own view.
        start.view?.let {
            return NavigationViews.findController(it)
        }
        // Only a DialogFragment with a live dialog window gets this last chance. Anything else
        // ends in the IllegalStateException naming the fragment.
        val windowDecorView = (start as? DialogFragment)?.dialog?.window?.decorView
        return NavigationViews.findController(windowDecorView
            ?: throw IllegalStateException("Fragment $start does not have a NavController set"))
    }

    @JvmField
    val LOCK = Any()

    @JvmStatic
    fun typeArgumentSerializers(module: SavedStateProviders, typeArguments: List<KType>, failOnMissing: Boolean): ArrayList<Serializer>? {
        // In lenient mode a single unresolved type argument makes the whole result null rather
        // than a partial list.
        if (!failOnMissing) {
            val result = ArrayList<Serializer>(CollectionUtils.sizeOrDefault(typeArguments, 10))
            for (kType in typeArguments) {
                result.add(SerializerResolver.serializerOrNull(module, kType, false) ?: return null)
            }
            return result
        }

        // In strict mode a missing serializer throws SerializationException from
        // serializerOrThrow, so a returned list always has one entry per type argument, in order.
        val resolved = ArrayList<Serializer>(CollectionUtils.sizeOrDefault(typeArguments, 10))
        for (kType in typeArguments) {
            resolved.add(serializerOrThrow(module, kType))
        }
        return resolved
    }

    @JvmStatic
    fun resolveScope(callbacks: ComponentCallbacks): ViewModelCreationScope {
        // Order matters: an object that is both ScopeOwner and KoinComponent uses its own scope.
        // Only objects that are neither fall back to the global Koin instance, which must already
        // be started.
        return when (callbacks) {
            is ScopeOwner -> callbacks.getScope()
            is KoinComponent -> callbacks.getKoin().container.scope
            else -> {
                val koin = AppDispatchers.koin ?: throw IllegalStateException("KoinApplication has not been started")
                koin.container.scope
            }
        }
    }

    @JvmStatic
    fun collectDescendants(list: List<ModuleBuilder>, set: LinkedHashSet<ModuleBuilder>) {
        // Pre-order depth-first walk; the LinkedHashSet keeps each module at its first-seen
        // position. A module reached twice is not added twice, but its includes are walked again.
        for (module in list) {
            set.add(module)
            collectDescendants(module.includes, set)
        }
    }

    @JvmStatic
    fun clampColorChannel(value: Int): Int {
        val clamped = min(value, 255)
        return if (clamped > 0) clamped else 0
    }

    @JvmStatic
    fun createSerializer(rootClass: KClass<*>, serializers: ArrayList<Serializer>, elementClassifierIfArray: () -> Any?): Serializer? {
        // serializers must hold one entry for collections and arrays, two for maps, Map.Entry and
        // Pair, and three for Triple. Fewer entries throw IndexOutOfBoundsException.
        val serializer = if (rootClass == ClassReferences.getKotlinClass(Collection::class.java) || rootClass == ClassReferences.getKotlinClass(List::class.java) || rootClass == ClassReferences.getKotlinClass(List::class.java) || rootClass == ClassReferences.getKotlinClass(ArrayList::class.java)) {
            CollectionSerializer(serializers[0], 0)
        } else {
            if (rootClass == ClassReferences.getKotlinClass(HashSet::class.java)) {
                CollectionSerializer(serializers[0], 1)
            } else if (rootClass == ClassReferences.getKotlinClass(Set::class.java) || rootClass == ClassReferences.getKotlinClass(Set::class.java) || rootClass == ClassReferences.getKotlinClass(LinkedHashSet::class.java)) {
                CollectionSerializer(serializers[0], 2)
            } else if (rootClass == ClassReferences.getKotlinClass(HashMap::class.java)) {
                MapSerializer(serializers[0], serializers[1], 0)
            } else if (rootClass == ClassReferences.getKotlinClass(Map::class.java) || rootClass == ClassReferences.getKotlinClass(Map::class.java) || rootClass == ClassReferences.getKotlinClass(LinkedHashMap::class.java)) {
                MapSerializer(serializers[0], serializers[1], 1)
            } else if (rootClass == ClassReferences.getKotlinClass(Map.Entry::class.java)) {
                TupleSerializer(serializers[0], serializers[1], 0)
            } else if (rootClass == ClassReferences.getKotlinClass(Pair::class.java)) {
                TupleSerializer(serializers[0], serializers[1], 1)
            } else if (rootClass == ClassReferences.getKotlinClass(Triple::class.java)) {
                TripleSerializer(serializers[0], serializers[1], serializers[2])
            } else if (AppUtils2.getJavaClass(rootClass).isArray) {
                ListOrArraySerializer(elementClassifierIfArray.invoke() as KClass<Any>, serializers[0])
            } else {
                null
            }
        }
        // When no built-in case matches, every supplied serializer is forwarded as varargs to the
        // default lookup, which may also return null.
        return serializer ?: SerializerLookup.resolveDefault(rootClass, *serializers.toTypedArray())
    }

    @JvmStatic
    fun preferencesDataStore(name: String, corruptionHandler: CorruptionHandler? = null): DataStoreName {
        val swapItem = SwitchLambda
        val swapPos = DispatcherProvider.main
        val defaultDispatcher = DispatcherHolder2.defaults
        // The coroutine scope combines the default dispatcher with a job from
        // NonCancellableJob.create(). The resulting DataStoreName carries the name, the optional
        // corruption handler, SwitchLambda and that scope.
        val nonCancellableJob = NonCancellableJob.create()
        val detailedDataStoreBuilder = CoroutineScopeFactory.create(defaultDispatcher + nonCancellableJob)
        return DataStoreName(name, corruptionHandler, swapItem, detailedDataStoreBuilder)
    }

    @JvmStatic
    fun serializerOrThrow(module: SavedStateProviders, type: KType): Serializer {
        val serializer = SerializerResolver.serializerOrNull(module, type, true)
        if (serializer != null) {
            return serializer
        }
        val kClass = TypeClasses.asClass(type)
        // Kotlin reflection gives no qualified name for local or anonymous classes, so the message
        // falls back to a placeholder instead of printing null.
        val className = kClass.qualifiedName ?: "<local class name not available>"
        throw SerializationException("Serializer for class '" + className + "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
    }

    @JvmStatic
    fun findSerializer(kClass: KClass<*>): Serializer? {
        // The default lookup is tried first. The primitive registry is consulted only when it
        // returns null, and null comes back if neither knows the class.
        return SerializerLookup.resolveDefault(kClass)
            ?: PrimitiveTypeRegistry.primitiveTypes[kClass] as Serializer?
    }

    @JvmStatic
    fun readType(obj: JSONObject, logger: Logger3, env: ParsingEnvironment): Any? {
        // FieldValidator.alwaysValid accepts any non-null value, so only a missing or JSON-null
        // "type" throws here.
        return readTypeStrict(obj, FieldValidator.alwaysValid, logger, env)
    }

    @JvmStatic
    fun readTypeStrict(obj: JSONObject, validator: ListValidator, logger: Logger3, env: ParsingEnvironment): Any? {
        val v = obj.opt("type")
        // JSONObject.NULL is folded into null so an explicit JSON null counts as missing rather
        // than as a value.
        val v2 = if (v == JSONObject.NULL) null else v
        if (v2 == null) {
            throw Log.missingValue("type", obj)
        } else if (validator.isValid(v2)) {
            return v2
        } else {
            // Both failures throw the exception object built by Log, so callers never get a null
            // from this method.
            throw Log.invalidValue("type", v2, obj)
        }
    }

    @JvmStatic
    fun readTypeOrNull(obj: JSONObject, validator: ListValidator, logger: Logger3, env: ParsingEnvironment): Any? {
        val v = obj.opt("type")
        val v2 = if (v == JSONObject.NULL) null else v
        // Unlike readTypeStrict, a missing field returns null silently. An invalid one is reported
        // to logger and also yields null.
        if (v2 == null) {
            return null
        } else if (validator.isValid(v2)) {
            return v2
        } else {
            logger.report(Log.invalidValue("type", v2, obj))
            return null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putConverted(obj: JSONObject, key: String, value: Any?, converter: (Any?) -> Any?) {
        // A null value writes nothing, so an existing key stays untouched; the converter is only
        // ever called with a non-null value.
        if (value != null) {
            obj.put(key, converter(value))
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putColors(obj: JSONObject, colors: ColorsValue?) {
        val converter = ValueType.colorConverter
        colors ?: return

        if (colors is ListExpression) {
            val expressions = colors.expressions
            // An empty expression list writes no "colors" key at all rather than an empty array.
            if (expressions.isEmpty()) {
                return
            }
            val list = ArrayList<Any?>(CollectionUtils.sizeOrDefault(expressions, 10))
            for (expression in expressions) {
                // Only ColorVariable entries are evaluated with the default resolver and
                // converted. Other expressions are written as their raw identity.
                list.add(if (expression is ColorVariable) converter.invoke(expression.evaluate(DivPath.defaultResolver)) else expression.identity)
            }
            obj.put("colors", JSONArray(list))
        } else if (colors is ColorArrayValue) {
            val arrayValue = colors
            val values = arrayValue.values
            val list = ArrayList<Any?>(CollectionUtils.sizeOrDefault(values, 10))
            for (value in values) {
                list.add(converter.invoke(value))
            }
            obj.put("colors", JSONArray(list))
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putExpression(obj: JSONObject, key: String, expression: ResolvableValue?) {
        putExpressionConverted(obj, key, expression, LambdaDispatcher.identityB)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putExpressionConverted(obj: JSONObject, key: String, expression: ResolvableValue?, converter: Function1<Any?, Any?>) {
        if (expression == null) {
            return
        }
        val evaluatedIdentity = expression.identity
        val cache = ResolvableValue.cache

        // Values recognised as expressions are stored unchanged. Only plain values pass through
        // the converter; putExpression uses LambdaDispatcher.identityB for this.
        if (ExpressionChecks.isExpression(evaluatedIdentity)) {
            obj.put(key, evaluatedIdentity)
        } else {
            obj.put(key, converter.invoke(evaluatedIdentity))
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putTransitionTriggers(obj: JSONObject, list: List<Any?>?, transform: (Any?) -> Any?) {
        if (!list.isNullOrEmpty()) {
            // Only the last element decides the path. If it is JsonConvertible, the whole list
            // goes to toJsonArray and transform is not used.
            if (list.last() is JsonConvertible) {
                obj.put("transition_triggers", Preconditions2.toJsonArray(list))
            } else {
                val mappedList = list.map { transform.invoke(it) }
                val jsonArray = JSONArray(mappedList)
                obj.put("transition_triggers", jsonArray)
            }
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun putArrayIfNotEmpty(key: String, list: List<Any?>?, obj: JSONObject) {
        // Null and empty lists write nothing. As in putTransitionTriggers, only the last element
        // is checked for JsonConvertible.
        if (list != null && list.isNotEmpty()) {
            if (list.last() is JsonConvertible) {
                obj.put(key, Preconditions2.toJsonArray(list))
            } else {
                obj.put(key, JSONArray(list as Collection<*>))
            }
        }
    }

    @JvmStatic
    fun setAnimatedProperty(property: AnimatedProperty, view: View, values: FloatArray) {
        val viewClass = view.javaClass
        // The setter name is "set" followed by property.name verbatim. getMethod finds public
        // methods only, including inherited ones.
        val name = "set" + property.name
        try {
            when (property.type) {
                AnimatedValueType.INT_TYPE -> {
                    val method = viewClass.getMethod(name, Integer.TYPE)
                    // Int properties are truncated toward zero, so 2.9 becomes 2.
                    method.invoke(view, values[0].toInt())
                }
                AnimatedValueType.FLOAT_TYPE, AnimatedValueType.DIMENSION_TYPE -> {
                    val method = viewClass.getMethod(name, java.lang.Float.TYPE)
                    method.invoke(view, values[0])
                }
                AnimatedValueType.COLOR_DRAWABLE_TYPE -> {
                    val method = viewClass.getMethod(name, Drawable::class.java)
                    // gamma-encode the linear color channels
                    val pow = 1.0 / 2.2
                    // values must hold linear red, green, blue and alpha in 0..1. For 0.5 red:
                    // 0.5^(1/2.2) ≈ 0.7297, times 255 gives 186. Alpha stays linear: 1.0 gives
                    // 255, so the color is 0xFFBA0000 when green and blue are 0.
                    val red = (Math.pow(values[0].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val green = (Math.pow(values[1].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val blue = (Math.pow(values[2].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val alpha = (values[3] * 255.0f).toInt()
                    val color =
                        (clampColorChannel(red) shl 16) or (clampColorChannel(alpha) shl 24) or (clampColorChannel(green) shl 8) or clampColorChannel(blue)
                    method.invoke(view, ColorDrawable().also { it.color = color })
                }
                AnimatedValueType.COLOR_TYPE -> {
                    val method = viewClass.getMethod(name, Integer.TYPE)
                    // gamma-encode the linear color channels
                    val pow = 1.0 / 2.2
                    val red = (Math.pow(values[0].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val green = (Math.pow(values[1].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val blue = (Math.pow(values[2].toDouble(), pow)
                        .toFloat() * 255.0f).toInt()
                    val alpha = (values[3] * 255.0f).toInt()
                    val color =
                        (clampColorChannel(red) shl 16) or (clampColorChannel(alpha) shl 24) or (clampColorChannel(green) shl 8) or clampColorChannel(blue)
                    method.invoke(view, color)
                }
                AnimatedValueType.STRING_TYPE -> {
                    // This RuntimeException is not one of the caught types, so it propagates to
                    // the caller.
                    throw RuntimeException("unable to interpolate strings " + property.name)
                }
                AnimatedValueType.BOOLEAN_TYPE -> {
                    val method = viewClass.getMethod(name, java.lang.Boolean.TYPE)
                    // Values above 0.5 set true; exactly 0.5 sets false.
                    method.invoke(view, values[0] > 0.5f)
                }
            }
        } catch (e: NoSuchMethodException) {
            // A missing setter is not rethrown. The message passed to a.k names the method and the
            // view's id name, and the stack trace is printed.
            io.sentry.config.a.k("CustomSupport", "no method " + name + " on View \"" + AppUtils2.getViewIdName(view) + "\"")
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            io.sentry.config.a.k("CustomSupport", "cannot access method " + name + " on View \"" + AppUtils2.getViewIdName(view) + "\"")
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            // Exceptions thrown by the setter itself only have their stack trace printed and are
            // not rethrown.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun createRootContext(data: DivData, resolver: DivPath): RootContext {
        // The context is built from the data and resolver, with both optional arguments null and
        // Integer.MAX_VALUE as the final argument.
        return RootContext(data, resolver, null, null, Integer.MAX_VALUE)
    }
}
