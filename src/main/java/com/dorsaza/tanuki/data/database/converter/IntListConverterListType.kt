/*
 * Captures the same List<Int> type as IntConverterListType, for Gson use.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken

class IntListConverterListType : TypeToken<List<Int>>()
