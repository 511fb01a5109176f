/*
 * Parcelable emoji entry with nullable path and type, so it can travel inside Android bundles and
 * intents.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class EmojiItem(

	@field:SerializedName("path")
	val path: String? = null,

	@field:SerializedName("type")
	val type: String? = null
) : Parcelable
