@file:JvmName("MapOptionsKt")

package ru.dgis.sdk.map

import android.content.res.TypedArray

// Reads an enum attribute by its ordinal; falls back to the default when the attribute is absent.
internal inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T) =
    getInt(index, -1).let { if (it >= 0) enumValues<T>()[it] else default }
