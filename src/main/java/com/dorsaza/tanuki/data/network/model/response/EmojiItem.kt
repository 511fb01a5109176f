package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

@Parcelize
data class EmojiItem(

	@field:JsonFieldName("path")
	val path: String? = null,

	@field:JsonFieldName("type")
	val type: String? = null
) : Parcelable
