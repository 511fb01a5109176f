package unnamed

import com.dorsaza.tanuki.core.model.CategoryModel

/** A model that a list adapter shows as one item; a product also names its category. */
interface ItemModel {
    val category: CategoryModel? get() = null
}
