/*
 * Binds one basket order item to its row. It loads the image and title, sets the amount, the
 * current and crossed-out prices, a summary of the chosen modifiers and the stop-list state. It
 * then wires the row, plus, minus and delete clicks to the shared listener. Each bind cancels the
 * job from the previous bind and launches a new one in the holder's own scope. That job clears the
 * promo sticker and may fire the tooltips command, while the rest of the binding runs directly.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.valueWithCurrency

class BasketItemViewHolder(
    itemView: View,
    private val listener: ReferenceDispatcher,
    private val showTooltipsFlow: MutableFlowState
) : ItemHolderBase(itemView), KoinComponent {

    /**
     * Job started by the latest bind. It is cancelled at the start of the next bind.
     */
    private var updateJob: CoroutineJobRef? = null

    private var pendingJob: CoroutineJobRef? = null

    /**
     * Scope owned by this holder. Every bind launches its job here.
     */
    private val coroutineScope = CoroutineScopes.create(Dispatchers2.dispatcher.immediate)

    private val viewsDelegate: MultiRoleHolder = MultiRoleHolder(ViewBindingFunction)

    /**
     * Each access goes through viewsDelegate, as Kotlin property delegation calls its getValue
     * every time.
     */
    private val views: ItemBasketBinding by viewsDelegate

    /**
     * Resolved once on first use under a lock, then reused for the base URL of every image load.
     */
    private val koin: ChannelUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ChannelUtils>()
    }

    override fun bind(data: Any) {

        val orderItem = data as OrderItemModel
        // Cancelling first stops the previous item's job before a new one starts for this item.
        updateJob?.cancel()
        updateJob = coroutineScope.launch {

            // The job clears the sticker. When setValue(false) yields true, it sends
            // MostPopularTooltipsEnabledEvent. The sticker is set again from promoTag further
            // down.
            views.promoSticker.setSticker(null)
            if (showTooltipsFlow.setValue(false) as Boolean) {
                listener.invoke(ReferenceCommand.MostPopularTooltipsEnabledEvent)
            }
        }

        // Clears the previous image before loading, so a recycled row does not keep the old
        // product's picture.
        views.imageView.setImageResource(0)

        // The thumbnail path is preferred. Otherwise the image path is used, which is null when
        // productModel or image is null.
        if (orderItem.productModel?.thumbnail != null) {
            views.imageView.loadImage(
                koin.settingsStore.getBaseUrl().buildImageUrl(orderItem.productModel?.thumbnail!!.path)
            )
        } else {
            views.imageView.loadImage(
                koin.settingsStore.getBaseUrl().buildImageUrl(orderItem.productModel?.image?.path)
            )
        }
        views.titleTextView.text = orderItem.productModel?.title
        views.counterView.setValue(orderItem.amount)

        var zeroPrice = false
        // zeroPrice is true for gifts or a price of exactly 0.0. It shows the gift icon and hides
        // the counter.
        if ((orderItem.isGift == true) || (orderItem.price.value == 0.0)) {
            zeroPrice = true
        }

        var price: CharSequence = ""
        var oldPrice: String? = ""

        // With a promo tag, price.value is shown even for gifts, and crossedPrice is shown only
        // when above zero. For example, 300 and 450 give both values formatted in the item's
        // currency.
        if (orderItem.productModel?.promoTag != null) {
            price = orderItem.price.value.valueWithCurrency(orderItem.price.currency)
            if (orderItem.crossedPrice != null) {
                if (orderItem.crossedPrice!! > 0.0)
                    oldPrice = orderItem.crossedPrice!!.valueWithCurrency(orderItem.price.currency)
            }
        } else {
            // Without a promo tag, zero-price items show the gift string and others show
            // getFullCost. The crossed price is the marketing price times the amount, for example
            // 200 × 3 = 600.
            if (zeroPrice) {
                price = itemView.context.getText(R.string.gift)
            } else {
                price = orderItem.getFullCost.valueWithCurrency(orderItem.price.currency)
            }
            orderItem.productModel?.marketingCrossedPrice?.let {
                if (it.value > 0.0) {
                    oldPrice =
                        (it.value * orderItem.amount).valueWithCurrency(orderItem.price.currency)
                }
            }
        }

        views.iconGift.isVisible = zeroPrice

        views.priceTextView.text = price
        views.oldPriceTextView.text = oldPrice

        var options = ""

        orderItem.modifiers?.let { oItemModifiers ->

            val modifiers = orderItem.productModel?.modifiers

            // Keeps, in the product's order, the product modifiers whose ids the order item lists.
            // Listed ids with no matching product modifier are dropped.
            val modifModif: ArrayList<ModifierModel>? =
                if (orderItem.productModel != null && modifiers != null) {
                    val arrayList: ArrayList<ModifierModel> = ArrayList()
                    for (modifier in modifiers) {
                        if (oItemModifiers.contains(modifier.id)) arrayList.add(modifier)
                    }
                    arrayList
                } else null

            modifModif?.let { modModif ->

                if (modModif.isNotEmpty()) {

                    // Added modifiers follow "+ ", removed ones follow "- " on the next line
                    val added: ArrayList<ModifierModel> =
                        ArrayList(modModif.filter { !it.isRemove })

                    val builder = StringBuilder()

                    if (added.isNotEmpty()) builder.append("+ ")

                    added.forEachIndexed { index, modifier ->
                        builder.append(modifier.title)
                        if (index < added.lastIndex) builder.append(", ")
                    }

                    val rem: ArrayList<ModifierModel> =
                        ArrayList(modModif.filter { it.isRemove })

                    // For example, added Cheese and Bacon with removed Onion give "+ Cheese,
                    // Bacon\n- Onion". With only removals there is no leading newline.
                    val separator = if (added.isNotEmpty()) "\n" else ""

                    if (rem.isNotEmpty()) builder.append(separator + "- ")

                    rem.forEachIndexed { index, modifier ->
                        builder.append(modifier.title)
                        if (index < rem.lastIndex) builder.append(", ")
                    }

                    options = builder.toString()
                }

            }
        }

        // The description appears only when a modifier summary was built.
        views.descriptionTextView.isVisible = options.isNotEmpty()
        views.descriptionTextView.text = options
        views.oldPriceTextView.isVisible = options.isEmpty()

        // A null product counts as not stop-listed. Stop-listed items show deleteBtnImg and
        // alreadyOverTv in place of the price.
        val inStopList = orderItem.productModel?.isInStopList == true

        views.deleteBtnImg.isVisible = inStopList
        views.alreadyOverLayout.alreadyOverTv.isVisible = inStopList
        views.priceTextView.isVisible = !inStopList
        // The old price shows only for items that are not stop-listed and that got a non-empty old
        // price string above.
        views.oldPriceTextView.isVisible = (!inStopList) && views.oldPriceTextView.text.isNotEmpty()

        // The counter is hidden for stop-listed and zero-price items alike.
        views.counterGroup.isVisible = (!inStopList) && (!zeroPrice)

        val tag = orderItem.productModel?.promoTag
        views.promoSticker.setSticker(tag)

        // Listeners are replaced on every bind, so each click captures the item bound last.
        itemView.setOnClickListener {
            listener.invoke(ReferenceCommand.BasketProductClick(orderItem))
        }
        // Plus and minus act only when isInStopList is exactly false, so a null product does
        // nothing. Gifts get the scale call instead of a command.
        views.plusButton.setOnClickListener {
            if (orderItem.productModel?.isInStopList == false) {
                if (orderItem.isGift == true) {
                    itemView.scale(0.8f)
                } else {
                    listener.invoke(ReferenceCommand.AddProductClick(orderItem))
                }
            }
        }
        views.minusButton.setOnClickListener {
            if (orderItem.productModel?.isInStopList == false) {
                if (orderItem.isGift == true) {
                    itemView.scale(0.8f)
                } else {
                    listener.invoke(ReferenceCommand.RemoveProductClick(orderItem))
                }
            }
        }
        // Delete only scales the row and sends no command to the listener.
        views.deleteBtnImg.setOnClickListener {
            itemView.scale(0.8f)
        }
    }
}
