/*
 * A RecyclerView adapter over an untyped item list that binds by holder type. Simple and address
 * holders bind themselves, product holders get a full card with image, price controls, weight,
 * likes, bookmark and age label, and message holders get chat grouping. Subclasses return a layout
 * id from resolveViewType and build holders in createViewHolder. setItems replaces both lists,
 * while insertEmptyHeader changes only items. Product binding reads several lazily resolved view
 * models on the holder for the selected brand, bookmarks, age confirmation, profile and app
 * config.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BrandDeliveryStatus
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.getWeight
import com.dorsaza.tanuki.ui.view.PriceView
import ru.webim.android.sdk.Message
import timber.log.Timber

abstract class MixedItemAdapter(
    @JvmField val matchParent: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only by the ItemClickListener constructor; it is cast back to ItemClickListener for the
     * card and price button listeners.
     */
    @JvmField
    var clickListener: BaseLifecycleFragment? = null

    /**
     * Copy of the last list given to setItems; insertEmptyHeader leaves it alone, so it can be one
     * shorter than items.
     */
    @JvmField
    var originalItems: ArrayList<Any?> = ArrayList<Any?>()

    @JvmField
    var items: ArrayList<Any?> = ArrayList<Any?>()

    /**
     * Given to each AddressHolder at bind time; only the two-argument constructor sets it.
     */
    @JvmField
    var itemListener: AddressCallback? = null

    constructor(matchParent: Boolean, listener: AddressCallback) : this(matchParent) {
        itemListener = listener
    }

    constructor(listener: ItemClickListener) : this(matchParent = false) {
        clickListener = listener as BaseLifecycleFragment
    }

    /**
     * Adds "" at position 0 and notifies that insert.
     */
    fun insertEmptyHeader() {
        // The header is an empty String item, so resolveViewType and the chosen holder receive a
        // String at position 0.
        items.add(0, "")
        notifyItemInserted(0)
    }

    /**
     * viewType is inflated directly as a layout resource, so resolveViewType must return a layout
     * id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        // -1 is MATCH_PARENT for both width and height, replacing the params that inflate derived
        // from the parent.
        if (matchParent) {
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        return createViewHolder(view, viewType)
    }

    abstract fun createViewHolder(view: View, viewType: Int): ItemHolder

    final override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return resolveViewType(items[position])
    }

    abstract fun resolveViewType(item: Any?): Int

    fun setItems(items: List<Any?>) {
        // Two separate copies, so later edits to items touch neither originalItems nor the
        // caller's list.
        this.items = ArrayList<Any?>(items)
        originalItems = ArrayList<Any?>(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is SimpleItemHolder -> {
                holder.bind(items[position])
            }

            is ProductBindable -> {

                val tuHolder = holder as ProductItemHolder
                val item = items[position] as ProductModel

                // A recycled holder cancels its previous job before launching one for this
                // product, so it stops collecting for the old item.
                tuHolder.bindJob?.cancel(null)
                tuHolder.bindJob = CoroutineLauncher.launch(
                    tuHolder.scope,
                    null,
                    null,
                    ProductFavoriteCollector(tuHolder, item, null),
                    3
                )

                val binding = tuHolder.getBinding()

                binding.container.setOnClickListener(
                    CallClickListener(
                        clickListener as ItemClickListener?,
                        item
                    )
                )

                val thumbView = binding.imageView

                // The old image is cleared first, so a recycled view does not show the previous
                // product while the new one loads.
                thumbView.setImageResource(0)

                // A null path is only logged with the title and ids; loading still runs with a
                // null path.
                if (item.thumbnail?.path == null) {
                    Timber.a.j(
                        buildString {
                            append("Null thumbnail path: ")
                            append(item.title)
                            append(" (id: ")
                            append(item.id)
                            append(", omsId: ")
                            append(item.omsId)
                            append(")")
                        }
                    )
                }

                val imagePath = item.thumbnail?.path
                val ageRestricted = ((tuHolder.menuViewModelLazy as LazyProperty).getValue() as MenuViewModel)
                    .isAgeRestricted(item)

                ImageLoader.load(
                    thumbView,
                    imagePath,
                    null,
                    ageRestricted,
                    30
                )

                binding.titleView.setText(item.title)
                binding.stickerView.setSticker(item)
                binding.promoStickerView.setSticker(item.promoTag)

                // The selected brand drives the price controls. When no brand is selected, none of
                // this block runs and the price view keeps the state from its previous binding.
                val brandDeliveryStatus = ((tuHolder.productUiStateLazy as LazyProperty).getValue() as ProductUiState)
                    .selectedBrand.value as BrandModel?

                val priceView = binding.priceView

                if (brandDeliveryStatus != null) {
                    when (brandDeliveryStatus.brandDeliveryStatus) {

                        // These two statuses show a disabled plus button that cannot be clicked
                        // and is not activated.
                        BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF,
                        BrandDeliveryStatus.DEFAULT -> {
                            priceView.showPlusButton()
                            priceView.setActivated(false)
                            priceView.setEnabled(false)
                            priceView.setClickable(false)
                            priceView.setButtonState(
                                PriceView.PriceState.DISABLE,
                                -7829368
                            )
                        }

                        else -> {
                            // Three listeners share the item and price view and differ by the last
                            // argument (0, 1, 2). They go to the elevation layout, the minus
                            // button and the plus button in that order.
                            val menuListener = PriceButtonClickListener(
                                clickListener as ItemClickListener?,
                                item,
                                priceView,
                                0
                            )

                            val priceTooltipsManager = PriceButtonClickListener(
                                clickListener as ItemClickListener?,
                                item,
                                priceView,
                                1
                            )

                            val cartActionsListener = PriceButtonClickListener(
                                clickListener as ItemClickListener?,
                                item,
                                priceView,
                                2
                            )

                            priceView.setElevationLayoutClickListener(menuListener)
                            priceView.setMinusButtonClickListener(priceTooltipsManager)
                            priceView.setPlusButtonClickListener(cartActionsListener)
                            priceView.setButtonState(
                                PriceView.PriceState.DEFAULT,
                                -1
                            )

                            var totalText: String
                            val quantity = item.amount
                            val promoPrice = item.priceWithPromo

                            // Total text is empty for an amount of zero or less. A promo price is
                            // shown as is, not multiplied by the amount. Otherwise the unit price
                            // times the amount is truncated to Int: 149.9 × 3 = 449.7 shows as 449
                            // plus the currency.
                            totalText = if (quantity <= 0) {
                                ""
                            } else if (promoPrice != null) {
                                "${promoPrice.value.toInt()} ${promoPrice.currency}"
                            } else {
                                "${(item.price.value * item.amount).toInt()} ${item.price.currency}"
                            }

                            priceView.setActivated(true)
                            priceView.setEnabled(true)
                            priceView.setClickable(true)

                            if (quantity > 0) {
                                priceView.showCounter(quantity.toString(), totalText)
                            } else {
                                priceView.showPlusButton()
                            }

                            // Overrides the true set above: the view stays activated only while a
                            // counter is shown.
                            priceView.setActivated(quantity > 0)
                        }
                    }
                }

                // The unit comes from the item, or, when it is null, from the locale's language
                // index. AppAccessor must be initialised before binding, or an
                // IllegalStateException is thrown here.
                if (item.weight != null) {

                    var units = item.units

                    if (units == null) {
                        val appAccessor = AppAccessor.instance ?: throw IllegalStateException(
                            "Init accessor via build before"
                        )

                        units = when (appAccessor.getLocaleConfig().languageIndex) {
                            0 -> "гр"
                            1 -> "г"
                            else -> "g"
                        }
                    }

                    val weight = getWeight(item)

                    tuHolder.getBinding().textViewWeightProduct.visibility = View.VISIBLE
                    tuHolder.getBinding().textViewWeightProduct.setText(
                        tuHolder.itemView.getResources().getString(
                            R.string.two_strings_spaced,
                            weight,
                            units
                        )
                    )
                } else {
                    binding.textViewWeightProduct.visibility = View.GONE
                }

                // The bullet joins the weight line and the price label only when a weight is
                // shown.
                val separator = if (item.weight != null) " • " else ""

                val mConditionsView = binding.priceLabel
                mConditionsView.setText(null as CharSequence?)

                // The label repeats the counter total, prefixed by the separator. With a weight
                // and a promo value of 299.0 it reads " • 299 " followed by the currency.
                if (item.amount <= 0) {
                    mConditionsView.setText("")
                } else {
                    val promoPrice = item.priceWithPromo

                    mConditionsView.setTextAppearance(R.style.DefaultTheme_Caption)

                    val resolvedColor = ThemeUtils.resolveAttribute(
                        tuHolder.itemView.getContext().getTheme(),
                        R.attr.grey400,
                        true
                    )

                    mConditionsView.setTextColor(resolvedColor.data)

                    if (promoPrice != null) {
                        mConditionsView.setText(
                            separator +
                                    promoPrice.value.toInt() +
                                    " " +
                                    promoPrice.currency
                        )
                    } else {
                        mConditionsView.setText(
                            separator +
                                    (item.price.value * item.amount).toInt() +
                                    " " +
                                    item.price.currency
                        )
                    }

                    // Elevation is density × 2, so density 3.0 gives 6.0. It is set only when the
                    // amount is positive and is not reset otherwise.
                    val displayMetrics = tuHolder
                        .itemView
                        .getResources()
                        .displayMetrics

                    if (displayMetrics != null) {
                        binding.elevationLayout.setElevation((displayMetrics.density * 2.0).toFloat())
                    }
                }

                // The item counts as bookmarked when this product list holds an entry with the
                // same id, and a null list means not bookmarked. The result is kept on the holder
                // as tooltipsShown and picks the bookmark icon below.
                val topItems = ((tuHolder.menuViewModelLazy as LazyProperty).getValue() as MenuViewModel)
                    .productPriceState
                    .value as List<ProductModel>?

                val containsProduct = topItems?.any { it.id == item.id } ?: false

                tuHolder.tooltipsShown = containsProduct

                val takeAwayClickListener = TakeAwayClickListener(
                    tuHolder,
                    binding,
                    item
                )

                val toolsLayout = binding.bookmarkView
                toolsLayout.setOnClickListener(takeAwayClickListener)

                // The crossed-out price appears only when present and above 0.0; otherwise only
                // the current price is set and the visibility flag is false.
                val productPrice = item.price.toString()
                val marketingCrossedPrice = item.marketingCrossedPrice

                if (marketingCrossedPrice != null && marketingCrossedPrice.value > 0.0) {
                    priceView.setOldPrice(marketingCrossedPrice.toString())
                    priceView.setPrice(productPrice)
                    priceView.setPriceVisibility(true)
                } else {
                    priceView.setPrice(productPrice)
                    priceView.setPriceVisibility(false)
                }

                val appConfig =
                    ((tuHolder.deviceParamsLazy as LazyProperty).getValue() as DeviceParams).storage.getAppConfig()

                // Likes show only when strictly above the threshold. With the default 1000, 1000
                // likes stay hidden and 1001 are shown.
                val likesThreshold = appConfig?.likesShowThreshold ?: 1000.0f

                val labelsLayout = binding.likesView
                val likes = item.likes

                if (likes != null && likes.toFloat() > likesThreshold) {
                    labelsLayout.visibility = View.VISIBLE
                    labelsLayout.setLikesNumber(item.likes)
                } else {
                    labelsLayout.visibility = View.GONE
                }

                val bookmarkIcon = if (tuHolder.tooltipsShown) {
                    R.drawable.ic_bookmark_checked
                } else {
                    R.drawable.ic_bookmark_unchecked
                }

                toolsLayout.setImageResource(bookmarkIcon)

                val mAgeRestrictionLabel = binding.ageView
                val restricted = item.isAgeRestricted
                val ageConfirmed = ((tuHolder.menuViewModelLazy as LazyProperty).getValue() as MenuViewModel)
                    .ageConfirmedState
                    .value

                // The label shows only when the item is restricted and age confirmation is false;
                // null on either side hides it.
                mAgeRestrictionLabel.visibility =
                    if (restricted == true && ageConfirmed == false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                val resources = tuHolder.itemView.getResources()
                // The profile's country code comes first, then the device locale; only "kz"
                // selects ageRestrictedText21.
                val countryCode = ((tuHolder.profileViewModelLazy as LazyProperty).getValue() as ProfileViewModel4)
                    .getCountryCode()
                    ?: DeviceLocale.countryCode(tuHolder.itemView.getContext())

                val restrictionText = if (countryCode == "kz") {
                    R.string.ageRestrictedText21
                } else {
                    R.string.ageRestrictedText
                }

                mAgeRestrictionLabel.setText(
                    resources.getString(restrictionText)
                )
            }

            is AddressHolder -> {
                // Address rows get the itemListener, which stays null unless the two-argument
                // constructor was used.
                holder.bind(items[position], itemListener)
            }

            is MessageHolder -> {
                // The holder's adapter position is used here, not the position argument.
                val adapterPosition = holder.getAdapterPosition()

                var cachedItems: MutableList<Any?> = items
                if (!DescriptorBuilder.isMutableList(items)) {
                    cachedItems = ArrayList<Any?>()
                }

                val prevMessage = cachedItems[adapterPosition] as Message

                // A next message exists only below the last index. Times are compared after
                // integer division by 86400000, so 86399999 and 86400000 count as different days.
                var nextMessage: Message? = null
                if (adapterPosition < items.size - 1) {
                    nextMessage = cachedItems[adapterPosition + 1] as Message?
                }

                if (nextMessage != null) {
                    val prevType = prevMessage.type
                    val operatorType = Message.Type.OPERATOR

                    val prevIsOperator =
                        prevType == operatorType ||
                            prevMessage.type == Message.Type.FILE_FROM_OPERATOR

                    val nextIsOperator =
                        nextMessage.type == operatorType ||
                            nextMessage.type == Message.Type.FILE_FROM_OPERATOR

                    val sameOperator =
                        nextMessage.operatorId == prevMessage.operatorId

                    val hasPcAvatarHolder = holder is OperatorMessageHolder

                    // The avatar is hidden only when both this message and the next come from an
                    // operator, as text or file, with the same operatorId, on an
                    // OperatorMessageHolder. showAvatar is never set back to true here.
                    if (prevIsOperator &&
                        nextIsOperator &&
                        sameOperator &&
                        hasPcAvatarHolder
                    ) {
                        (holder as OperatorMessageHolder).showAvatar = false
                    }
                }

                // A message starts a new group when there is no next message or the day changes.
                holder.bindMessage(
                    prevMessage,
                    nextMessage == null ||
                        prevMessage.time / 86400000L !=
                        nextMessage.time / 86400000L
                )
            }
        }
    }
}
