/*
 * Tells whether an Error's parsed response names the given action; gives false when there is no
 * response.
 */
@file:JvmName("ResultKt")

package com.dorsaza.tanuki.data.network.model

fun Result.Error.hasAction(action: String): Boolean {
    return error.response?.action == action
}
