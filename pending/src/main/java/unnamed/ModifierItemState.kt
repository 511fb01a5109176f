/*
 * ModifierItem variant that carries a single ModifierModel as data.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ModifierModel

class ModifierItemState(val data: ModifierModel) : ModifierItem()
