package com.dorsaza.tanuki.new_architercture.tarot

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so any may be absent. Consumers must handle null
 * cards and nextTaroDateTime.
 */
data class TarotStateInfo(

  @JsonFieldName("title")
  val title: String? = null,

  @JsonFieldName("titleBigFont")
  val titleBigFont: String? = null,

  @JsonFieldName("description")
  val description: String? = null,

  @JsonFieldName("campaignInfo")
  val campaignInfo: String? = null,

  @JsonFieldName("badgeText")
  val badgeText: String? = null,

  @JsonFieldName("buttonText")
  val buttonText: String? = null,

  @JsonFieldName("nextTaroDateTime")
  val nextTaroDateTime: Long? = null,

  @JsonFieldName("cards")
  val cards: List<TarotCardModel>? = null
)
