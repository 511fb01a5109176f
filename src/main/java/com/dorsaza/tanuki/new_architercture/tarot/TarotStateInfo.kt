/*
 * Gson-mapped display data for one tarot state: its texts, the next-draw time value and the card
 * list. Every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import com.google.gson.annotations.SerializedName

data class TarotStateInfo(

  @SerializedName("title")
  val title: String? = null,

  @SerializedName("titleBigFont")
  val titleBigFont: String? = null,

  @SerializedName("description")
  val description: String? = null,

  @SerializedName("campaignInfo")
  val campaignInfo: String? = null,

  @SerializedName("badgeText")
  val badgeText: String? = null,

  @SerializedName("buttonText")
  val buttonText: String? = null,

  @SerializedName("nextTaroDateTime")
  val nextTaroDateTime: Long? = null,

  @SerializedName("cards")
  val cards: List<TarotCardModel>? = null
)
