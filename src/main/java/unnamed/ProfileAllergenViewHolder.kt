/*
 * Shows one profile allergen as a checkbox row and reports each user toggle to a listener as a
 * ProfileAllergenItem.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import com.dorsaza.tanuki.databinding.ItemProfilePreferenceBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ProfileAllergenViewHolder(itemView: View, listener: Function1<*, *>) : ItemHolderBase(itemView), KoinComponent {
    private val views: ItemProfilePreferenceBinding by viewBinding(ItemProfilePreferenceBinding::bind)
    val listener: ClickListener
    val koinLazy: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin() }

    init {
        // The Function1 is cast to ClickListener at construction, so any other listener type fails
        // here with ClassCastException.
        this.listener = listener as ClickListener
    }

    override fun bind(data: Any) {
        data as ProfileAllergenModel
        // The previous listener is removed before the text and checked state are set, so rebinding
        // a recycled holder does not report that programmatic change for the old item.
        views.preferenceCheckBox.setOnCheckedChangeListener(null)
        views.preferenceCheckBox.text = data.title
        views.preferenceCheckBox.isChecked = data.isSelected
        views.preferenceCheckBox.setOnCheckedChangeListener { _, checked -> listener(ProfileAllergenItem(data, checked)) }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
