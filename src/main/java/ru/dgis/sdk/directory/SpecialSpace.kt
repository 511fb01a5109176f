/*
 * Describes one special space by type and name, with an optional count text.
 */
package ru.dgis.sdk.directory

data class SpecialSpace(

    val type: SpecialSpaceType,

    val name: String,

    val count: String?
) {
    companion object
}
