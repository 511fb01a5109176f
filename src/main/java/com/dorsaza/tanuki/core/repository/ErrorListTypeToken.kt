/*
 * Subclassing TypeToken keeps the generic type List<ErrorResponse> available at runtime, so Gson
 * can deserialize a JSON array of errors.
 */
package com.dorsaza.tanuki.core.repository

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.network.model.response.ErrorResponse

class ErrorListTypeToken : TypeToken<List<ErrorResponse>>()
