/*
 * Exposes the native search entry points: full queries, lookups by string id or by object id, and
 * suggestions. Each one returns a Future that later yields its result, and instances come from
 * createOnlineManager given a Context.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.Context
import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject

class SearchManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    external fun search(query: SearchQuery): Future<SearchResult>

    external fun searchById(id: String): Future<DirectoryObject>

    external fun searchByDirectoryObjectId(objectId: DgisObjectId): Future<DirectoryObject>

    external fun suggest(query: SuggestQuery): Future<SuggestResult>

    companion object {
        @JvmStatic
        external fun createOnlineManager(context: Context): SearchManager
    }
}
