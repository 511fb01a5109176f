package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer

/**
 * Фабрика загрузчиков: тип модели и вид загрузчика задаются режимом [mode].
 *
 * - `0` — [Uri] ресурса из assets → [UriFetcher], иначе `null`;
 * - `1` — [Bitmap] → [MemoryFetcher];
 * - `2` — [ByteBuffer] → [MemoryFetcher];
 * - `3` — [Uri] со схемой `content` → [UriFetcher], иначе `null`;
 * - `4` — [Drawable] → [MemoryFetcher];
 * - `5` — [File] → [FileFetcher];
 * - иное — [Uri] со схемой `android.resource` → [UriFetcher], иначе `null`.
 */
class FetcherFactory(val mode: Int) : ModelLoaderFactory<Any> {
    override fun create(model: Any, options: Options): ModelLoader? {
        // The casts assume the model matches the type for the mode. A mismatch throws
        // ClassCastException rather than returning null.
        return when (mode) {
            0 -> {
                val uri = model as Uri
                // Null is returned for any Uri this mode does not accept. Uri modes 0, 3 and the
                // default differ only in the check and the number passed.
                if (!ImageUtils.isAndroidAssetUri(uri)) null else UriFetcher(uri, options, 0)
            }
            1 -> {
                val bitmap = model as Bitmap
                MemoryFetcher(bitmap, options, 0)
            }
            2 -> {
                val buffer = model as ByteBuffer
                MemoryFetcher(buffer, options, 1)
            }
            3 -> {
                val uri = model as Uri
                if (uri.scheme != "content") null else UriFetcher(uri, options, 1)
            }
            4 -> {
                val drawable = model as Drawable
                MemoryFetcher(drawable, options, 2)
            }
            5 -> {
                val file = model as File
                // File models are never rejected. Unlike the Uri modes, this branch has no null
                // return.
                FileFetcher(file)
            }
            else -> {
                val uri = model as Uri
                if (uri.scheme != "android.resource") null else UriFetcher(uri, options, 2)
            }
        }
    }

}
