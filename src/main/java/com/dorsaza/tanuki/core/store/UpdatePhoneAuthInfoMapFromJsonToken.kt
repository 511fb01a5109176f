package com.dorsaza.tanuki.core.store

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.model.AuthInfoModel

/**
 * Gson type token for a map of auth info models keyed by string.
 */
class UpdatePhoneAuthInfoMapFromJsonToken :
    TypeToken<Map<String, AuthInfoModel>>()
