package com.dorsaza.tanuki.core.utils.varioqub

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of brand strings.
 */
class AbShowFromDeliveryTimeBrandsToken :
    TypeToken<List<String>>()
