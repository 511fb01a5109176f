package com.dorsaza.tanuki.feature.home.network.models

import unnamed.JsonFieldName

/**
 * Only images and delivery may be null. Each JSON key is fixed by its annotation, so renaming a
 * property leaves the key unchanged.
 */
data class BrandsResponse(
    @JsonFieldName(value = "id")
    val id: Int,
    @JsonFieldName(value = "title")
    val title: String,
    @JsonFieldName(value = "marketingName")
    val marketingName: String,
    @JsonFieldName(value = "images")
    val images: ImagesResponse?,
    @JsonFieldName(value = "backgroundColor")
    val backgroundColor: String,
    @JsonFieldName(value = "systemName")
    val systemName: String,
    @JsonFieldName(value = "staticName")
    val staticName: String,
    @JsonFieldName(value = "delivery")
    val delivery: DeliveryResponse?
)
