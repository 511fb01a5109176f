/*
 * Message origins: MINDBOX has a null string value, unlike the others.
 */
package com.dorsaza.tanuki.core.model

enum class MessageSource(val value: String?) {
  TANUKI("Tanuki"),
  INSIDER("Insider"),
  MINDBOX(null)
}
