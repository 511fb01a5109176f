/*
 * Wraps a native road event photo. Each property getter calls native code on every access instead
 * of caching, previewUrl asks for a URL sized to the requested screen size, and report returns a
 * Future with its result.
 */
package ru.dgis.sdk.road_events

import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.TimePoint

class RoadEventPhoto internal constructor(nativePtr: Long): NativeObject(nativePtr) {

    private external fun _photoUrl(): String

    private external fun _author(): AuthorInfo

    private external fun _timestamp(): TimePoint

    private external fun _remover(): Remover?

    val photoUrl: String
        get() = _photoUrl()

    val author: AuthorInfo
        get() = _author()

    val timestamp: TimePoint
        get() = _timestamp()

    val remover: Remover?
        get() = _remover()

    external fun previewUrl(desiredSize: ScreenSize): String

    external fun report(): Future<ActionResult>

    companion object
}
