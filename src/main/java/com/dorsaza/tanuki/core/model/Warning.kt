/*
 * Gson-mapped warning text plus an optional button; each field is nullable and stays null when its
 * key is missing.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class Warning(
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("buttonTitle")
    val buttonTitle: String? = null,
    @field:SerializedName("buttonLink")
    val buttonLink: String? = null
)
