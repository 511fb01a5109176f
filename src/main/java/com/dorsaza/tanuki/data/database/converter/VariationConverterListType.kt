/*
 * Keeps the List<VariationEntity> generic type at runtime for Gson deserialization.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.database.entity.VariationEntity

class VariationConverterListType : TypeToken<List<VariationEntity>>()
