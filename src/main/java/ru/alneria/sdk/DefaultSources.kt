package ru.alneria.sdk

import ru.alneria.sdk.map.DgisSource
import ru.alneria.sdk.map.Source

@Keep
internal fun createDefaultSources(context: Context): List<Source> {
    // The default list holds exactly one entry, the online source.
    return listOf(DgisSource.createOnlineDgisSource(context))
}
