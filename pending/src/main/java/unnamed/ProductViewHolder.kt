/*
 * Holds a product row's views together with tooltip state. The views are resolved lazily through
 * view binding on first access. The tooltip state is a coroutine scope on a shared dispatcher,
 * references to the pending and active tooltip jobs, and a shown flag. This holder only declares
 * that state and keeps showTooltipsFlow for its users.
 */
package unnamed

import android.view.View
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ProductViewHolder(itemView: View, val showTooltipsFlow: GB1<Boolean>) :
    BaseViewHolder2(itemView), KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    private val binding by viewBinding(ItemProductBinding::bind)

    val title by lazy { binding.tvName }
    val image by lazy { binding.ivImage }
    val badge by lazy { binding.tvBadge }
    val price by lazy { binding.tvPrice }

    private val tooltipScope =
        CoroutineScopes.create(Dispatchers2.instance.dispatcher)

    var pendingTooltip: CoroutineJobRef? = null
    var activeTooltip: CoroutineJobRef? = null
    var tooltipsShown = false

}
