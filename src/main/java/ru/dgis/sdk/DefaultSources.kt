/*
 * Builds the default source list: a single online Dgis source for the given context.
 */
package ru.dgis.sdk

import ru.dgis.sdk.map.DgisSource
import ru.dgis.sdk.map.Source

@Keep
internal fun createDefaultSources(context: Context): List<Source> {
    return listOf(DgisSource.createOnlineDgisSource(context))
}
