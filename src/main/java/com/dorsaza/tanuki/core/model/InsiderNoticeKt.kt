/*
 * Deeplink is the first non-null of action, urlScheme, urlInternal, then urlExternal.
 */
@file:JvmName("InsiderNoticeKt")

package com.dorsaza.tanuki.core.model

fun InsiderNotice.getDeeplink(): String? {
    return data?.action ?: data?.urlScheme ?: data?.urlInternal ?: data?.urlExternal
}
