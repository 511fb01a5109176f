package unnamed

import kotlin.reflect.KClass

/** Gives the companion object of [type], or null when it has none (ContentFormats.kt's lazyHolder). */
class GetCompanionProvider(private val type: KClass<*>) {
    fun get(): Any? = type.java.declaredFields.firstOrNull { it.name == "Companion" }?.get(null)
}
