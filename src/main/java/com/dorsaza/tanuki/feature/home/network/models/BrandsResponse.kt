/*
 * Describes one brand entry as Gson reads it from JSON, with each property bound to the key named
 * in its annotation. The images and delivery fields are nullable and hold the nested
 * ImagesResponse and DeliveryResponse objects when present.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

data class BrandsResponse(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "marketingName")
    val marketingName: String,
    @SerializedName(value = "images")
    val images: ImagesResponse?,
    @SerializedName(value = "backgroundColor")
    val backgroundColor: String,
    @SerializedName(value = "systemName")
    val systemName: String,
    @SerializedName(value = "staticName")
    val staticName: String,
    @SerializedName(value = "delivery")
    val delivery: DeliveryResponse?
)
