/*
 * Captures the generic List<ErrorResponse> type so Gson can deserialize error-list JSON despite
 * type erasure.
 */
package com.dorsaza.tanuki.data.repository

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.model.response.ErrorResponse

class ErrorListTypeToken : TypeToken<List<ErrorResponse>>()
