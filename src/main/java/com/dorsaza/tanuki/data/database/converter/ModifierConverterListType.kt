/*
 * Keeps the List<ModifierEntity> generic type at runtime for Gson deserialization.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.database.entity.ModifierEntity

class ModifierConverterListType : TypeToken<List<ModifierEntity>>()
