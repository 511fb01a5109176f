package com.dorsaza.tanuki.new_architercture.tarot

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-nullable, unlike TarotStateInfo.
 */
data class TarotModel(
  @JsonFieldName("currentState")
  val currentState: String,

  @JsonFieldName("stateInfo")
  val stateInfo: TarotStateInfo
)
