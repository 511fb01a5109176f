package com.dorsaza.tanuki.core.model

/** The language of the "today" label of a delivery time: Uzbek (NONE), Russian or Kazakh. */
enum class DayType { NONE, RUSSIAN, KAZAKH }
