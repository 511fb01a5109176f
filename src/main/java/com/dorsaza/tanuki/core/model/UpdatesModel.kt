/*
 * Groups six non-null strings, one per named field, with no logic of its own.
 */
package com.dorsaza.tanuki.core.model

data class UpdatesModel(
    val menu: String,
    val restaurants: String,
    val promos: String,
    val banners: String,
    val cities: String,
    val tags: String,
)
