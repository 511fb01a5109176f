/*
 * Captures List<Any>, so Gson picks untyped default forms for each element.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken

class PaymentConverterListType : TypeToken<List<Any>>()
