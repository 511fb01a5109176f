/*
 * Chooses between a general suggestor and a route-endpoint one, for setSuggestorType.
 */
package ru.dgis.sdk.directory

enum class SuggestorType(val value: Int) {

    GENERAL(0),

    ROUTE_ENDPOINT(1);

    companion object
}
