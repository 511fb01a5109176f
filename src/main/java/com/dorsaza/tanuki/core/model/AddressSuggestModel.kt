/*
 * An immutable address suggestion with optional region, coordinates defaulting to 0.0, and a
 * hasHouse flag.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

data class AddressSuggestModel (
    val address: String,
    val region: String? = null,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val hasHouse: Boolean = false
): ItemModel
