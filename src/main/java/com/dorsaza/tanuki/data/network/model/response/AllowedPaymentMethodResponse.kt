/*
 * Gson model of one allowed payment method: id, title and system name, plus optional image, icon,
 * icon position, button state and benefit. The button state and benefit are parsed straight into
 * core model types.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelBenefit
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelButtonState
import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName

/**
 * The nullable fields have no defaults, so a payload without them leaves them null, and callers
 * must check before use.
 */
class AllowedPaymentMethodResponse(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("systemName")
    val systemName: String = "",
    @SerializedName("image")
    val image: FileModel?,
    @SerializedName("icon")
    val icon: FileModel?,
    @SerializedName("iconPosition")
    val iconPosition: String?,
    @SerializedName("button")
    val button: AllowedPaymentMethodModelButtonState?,
    @SerializedName("benefit")
    val benefit: AllowedPaymentMethodModelBenefit?
)
