/*
 * Keeps the List<ProfileRedDotModel> generic type at runtime so Gson can deserialize such lists.
 */
package com.dorsaza.tanuki.data.database.converter

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.network.model.response.deviceparams.ProfileRedDotModel

class ProfileRedDotArrayConverterListType : TypeToken<List<ProfileRedDotModel>>()
