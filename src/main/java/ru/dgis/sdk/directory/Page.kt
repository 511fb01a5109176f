package ru.dgis.sdk.directory

import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject

/**
 * Page containing lists of found objects.
 *
 * @property items Items on page.
 */
class Page(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Asynchronously fetch next page within the request (if exists)
     *
     * @return Next page.
     */
    external fun fetchNextPage(): Future<Page>
    
    /**
     * Asynchronously fetch previous page within the request (if exists)
     *
     * @return Previous page.
     */
    external fun fetchPrevPage(): Future<Page>
    
    /**
     * Items on page.
     */
    val items: List<DirectoryObject>
        get() = _items()
    /**
     * items has no backing field, so each access goes through native code; keep a local copy when
     * iterating.
     */
    private external fun _items(): List<DirectoryObject>

    companion object
}
