package com.dorsaza.tanuki.core.utils.extensions

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for an arbitrary object.
 */
class StringFromJsonOrNullToken :
    TypeToken<Any>()
