/*
 * Holds a rating and a review count as an immutable value type.
 */
package ru.dgis.sdk.directory

data class Reviews(

    val rating: Float,

    val count: Int
) {
    companion object
}
