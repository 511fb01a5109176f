/*
 * Captures the generic type List<ErrorResponse> so Gson can deserialize error arrays.
 */
package com.dorsaza.tanuki.new_architercture.domain.network.utils

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse

class ParseErrorTypeToken : TypeToken<List<ErrorResponse>>()
