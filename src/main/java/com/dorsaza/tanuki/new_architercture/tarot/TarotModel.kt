/*
 * Gson-mapped pair of the current state name and its display info.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import com.google.gson.annotations.SerializedName

data class TarotModel(
  @SerializedName("currentState")
  val currentState: String,

  @SerializedName("stateInfo")
  val stateInfo: TarotStateInfo
)
