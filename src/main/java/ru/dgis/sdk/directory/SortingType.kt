/*
 * Lists result orderings by relevance, distance or rating for setSortingType.
 */
package ru.dgis.sdk.directory

enum class SortingType(val value: Int) {

    BY_RELEVANCE(0),

    BY_DISTANCE(1),

    BY_RATING(2);

    companion object
}
