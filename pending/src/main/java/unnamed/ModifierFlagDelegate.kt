/*
 * Boolean property delegate for one modifier model. Whenever afterChange runs, it reports the
 * model to the callback: true sends a ModifierItemState and false sends a ModifierDisabledEvent.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ModifierModel
import kotlin.reflect.KProperty

class ModifierFlagDelegate(
        default: Boolean,
        val callback: ModifierCallbackHolder,
        val model: ModifierModel
) : ObservableDelegate<Boolean>(default) {

    override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
    ) {
        if (newValue) callback.action(ModifierItemState(model))
        else callback.action(ModifierDisabledEvent(model))
    }
}
