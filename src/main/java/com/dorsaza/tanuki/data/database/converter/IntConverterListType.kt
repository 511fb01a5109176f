/*
 * Keeps the full List<Int> type at runtime for Gson deserialization.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken

class IntConverterListType : TypeToken<List<Int>>()
