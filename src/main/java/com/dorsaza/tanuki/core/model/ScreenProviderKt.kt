@file:JvmName("ScreenProviderKt")

package com.dorsaza.tanuki.core.model

/**
 * "a.Screens$Home" gives "Home"; a name without '$' is kept whole.
 */
val ScreenProvider.name: String get() = javaClass.name.substringAfter('$')
val ScreenProvider.requireEventName get() = eventsName ?: name

// the find-address sheet compares screens by this name
@JvmName("screenName")
fun ScreenProvider.getName(): String = name
