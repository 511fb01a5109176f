/*
 * An image callback whose mode depends on which constructor ran: the loader-first constructor sets
 * mode 0 and the view-first one sets mode 1.
 */
package unnamed

import android.net.Uri
import com.dorsaza.tanuki.R

class ImageLoadCallback2 : LambdaBase, Function1<Any?, Unit> {
    val mode: Int
    val view: GravityTarget
    val loader: ErrorCollector2
    val request: ImageSource2
    val viewHolder: ImageRequest
    val options: ErrorCollector

    /**
     * Mode 0 casts its argument to Uri and starts a full load; mode 1 treats it as a new preview
     * string.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                p1 as Uri
                loader.load(view, request, viewHolder, options)
            }

            else -> {
                val newPreview = p1 as String
                // Acts only when the view is not loaded yet and the preview has changed. It clears
                // the loaded-flag tag, then updates with a flag that is true only if the view is
                // still unloaded and preloadFlag for the request's resolver is true.
                if (!view.isLoaded() && newPreview != view.preview) {
                    view.setTag(R.id.image_loaded_flag, null)
                    loader.update(
                        view, request, viewHolder,
                        !view.isLoaded() && viewHolder.preloadFlag.get(request.resolver) as Boolean
                        , options
                    )
                }
            }
        }
    }

    constructor(
        view: GravityTarget,
        loader: ErrorCollector2,
        request: ImageSource2,
        booleans: ImageRequest,
        options: ErrorCollector
    ) : super(1) {
        this.mode = 1
        this.view = view
        this.loader = loader
        this.request = request
        this.viewHolder = booleans
        this.options = options
    }

    constructor(
        loader: ErrorCollector2,
        view: GravityTarget,
        request: ImageSource2,
        booleans: ImageRequest,
        options: ErrorCollector
    ) : super(1) {
        this.mode = 0
        this.loader = loader
        this.view = view
        this.request = request
        this.viewHolder = booleans
        this.options = options
    }
}
