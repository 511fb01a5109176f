/*
 * Names two search result kinds, recovery and discovery, with integer codes.
 */
package ru.dgis.sdk.directory

enum class SearchResultType(val value: Int) {

    RECOVERY(0),

    DISCOVERY(1);

    companion object
}
