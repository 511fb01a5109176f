/*
 * Holds an author's type and name, compared by value as a data class.
 */
package ru.dgis.sdk.road_events

public data class AuthorInfo(
    val type: AuthorType,
    val name: String
) {
    public companion object
}
