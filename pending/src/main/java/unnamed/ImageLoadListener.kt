/*
 * Reports the outcome of a Glide image load to a CategoryData by resuming it with Unit and a
 * FAILURE or SUCCESS status. Both callbacks then return true.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

class ImageLoadListener(private val component: CategoryData) : ChipLayoutManager2<Drawable> {
    override fun onLoadFailed(error: GlideException?, target: GlideTarget): Boolean {
        component.resume(Unit, NotModifiedSectionsConfig.FAILURE)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, dataSource: GlideDataSource): Boolean {
        component.resume(Unit, NotModifiedSectionsConfig.SUCCESS)
        return true
    }
}
