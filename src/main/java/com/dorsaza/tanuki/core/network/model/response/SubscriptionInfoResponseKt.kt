/*
 * Fixes the Java-facing class name that holds toModel, which maps the response into the core
 * model.
 */
@file:JvmName("SubscriptionInfoResponseKt")

package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.SubscriptionInfoModel

fun SubscriptionInfoResponse.toModel(): SubscriptionInfoModel {
    // Arguments are positional, so their order must match SubscriptionInfoModel's constructor.
    return SubscriptionInfoModel(
        title,
        description,
        price,
        isSubscribed,
        isActive,
        expire,
        headerImage,
        image,
        infoTitle,
        infoText
    )
}
