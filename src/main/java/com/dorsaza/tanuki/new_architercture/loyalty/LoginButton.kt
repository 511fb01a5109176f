/*
 * Gson model for the login button; text stays null when absent.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName

class LoginButton(
    @field:SerializedName("text") val text: String? = null
)
