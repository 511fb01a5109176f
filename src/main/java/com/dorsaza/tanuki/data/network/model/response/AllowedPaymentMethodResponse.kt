package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelBenefit
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelButtonState
import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName as yP1

/**
 * Not a data class, so instances compare by identity. id is -1 when not given, and all five
 * display fields after systemName may be null.
 */
class AllowedPaymentMethodResponse(
    @yP1("id")
    val id: Int = -1,
    @yP1("title")
    val title: String = "",
    @yP1("systemName")
    val systemName: String = "",
    @yP1("image")
    val image: FileModel?,
    @yP1("icon")
    val icon: FileModel?,
    @yP1("iconPosition")
    val iconPosition: String?,
    @yP1("button")
    val button: AllowedPaymentMethodModelButtonState?,
    @yP1("benefit")
    val benefit: AllowedPaymentMethodModelBenefit?
)
