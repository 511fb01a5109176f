/*
 * Keeps the List<ProfileAllergenModel> generic type at runtime so Gson can rebuild it.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.model.ProfileAllergenModel

class ProfileAllergensConverterListType : TypeToken<List<ProfileAllergenModel>>()
