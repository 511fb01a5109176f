/*
 * Keeps the List<String> generic type at runtime for Gson deserialization.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken

class StringConverterListType : TypeToken<List<String>>()
