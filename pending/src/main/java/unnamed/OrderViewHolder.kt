/*
 * Fills one row of the profile order list from an OrderModel and wires its clicks to an
 * AddressCallback. The order state decides most of the row: a fixed set of states counts as past,
 * which shows a delivery time window and makes the action button open the order. Other states show
 * a single date and time, and the button goes through the repeat path. Thumbnails are rebuilt on
 * every bind. showAddressOnMap, separate from binding, moves the injected map service to an
 * address.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.data.network.model.response.OrderState
import com.dorsaza.tanuki.databinding.ItemProfileOrderBinding

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OrderViewHolder(itemView: View) : BaseViewHolder<OrderModel>(itemView), KoinComponent {

    private val views: ItemProfileOrderBinding by viewBinding(ItemProfileOrderBinding::bind)
    private val googleMapService: ProductUiState by inject()
    /**
     * Every format uses the Russian locale, so month names come out in Russian.
     */
    private val dayMonthFormat = SimpleDateFormat("dd MMMM ", Locale("RU"))
    private val dayMonthTimeFormat = SimpleDateFormat("dd MMM HH:mm", Locale("RU"))
    private val timeFormat = SimpleDateFormat("HH:mm", Locale("RU"))
    /**
     * Used only to parse deliveryDate, which must follow the yyyy-MM-dd HH:mm:ss pattern.
     */
    private val maskFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))

    override fun bind(data: OrderModel, callback: AddressCallback) {
        itemView.setOnClickListener {
            callback.onClick(data)
        }
        views.statusTextView.text = data.orderStatus?.shortTitle
        // Bonuses appear only for RECEIVED or DELIVERED orders whose points are neither null nor
        // zero. Every other case hides both the text and the heart image, so a reused row never
        // keeps earlier bonuses.
        if ((data.points != null && (data.orderStatus?.orderState == OrderState.RECEIVED || data.orderStatus?.orderState == OrderState.DELIVERED)) && data.points != 0) {
            views.bonusesTextView.visibility = View.VISIBLE
            views.bonusesHeartImage.visibility = View.VISIBLE
            views.bonusesTextView.text = "+ ${data.points}"
        } else {
            views.bonusesTextView.visibility = View.GONE
            views.bonusesHeartImage.visibility = View.GONE
        }

        // These five states count as past; any other state, including a null status, does not.
        val isPast = when (data.orderStatus?.orderState) {
            OrderState.ASSEMBLED,
            OrderState.EXPECTS,
            OrderState.RECEIVED,
            OrderState.COURIER_VERIFIED,
            OrderState.DELIVERED -> true
            else -> false
        }
        val deliveryDate = data.deliveryDate
        if (deliveryDate.isNullOrBlank()) {
            views.dateTextView.visibility = View.GONE
        } else {
            views.dateTextView.visibility = View.VISIBLE
            val deliveryPeriodModel = data.deliveryPeriod
            val isAsap = data.isAsap == true
            // If deliveryDate does not fit maskFormat, parse throws, and bind does not catch it.
            val redPoint = checkNotNull(maskFormat.parse(deliveryDate))
            views.dateTextView.text = (if (isPast) {
                val calEnd = Calendar.getInstance().apply {
                    time = redPoint
                    TimeFormatUtils.roundMinutesUpToMultiple(this, 5)
                }
                val start: String
                val end: String
                // Past states require a non-null deliveryPeriod, otherwise the !! throws. Example
                // with calEnd at 12:00 after roundMinutesUpToMultiple with 5, beforePeriod 15 and
                // afterPeriod 30: an ASAP order shows 11:45-12:30, spanning both sides of calEnd.
                // Any other order shows 12:00-12:45, adding both periods after the start.
                if (isAsap) {
                    val calStart = TimeFormatUtils.cloneCalendar(calEnd)
                    calStart.add(Calendar.MINUTE, -DpUtils.orZero(deliveryPeriodModel!!.beforePeriod))
                    start = timeFormat.format(calStart.time)

                    val calNewEnd = TimeFormatUtils.cloneCalendar(calEnd)
                    calNewEnd.add(Calendar.MINUTE, DpUtils.orZero(deliveryPeriodModel.afterPeriod))
                    end = timeFormat.format(calNewEnd.time)
                } else {
                    start = (timeFormat.format(TimeFormatUtils.cloneCalendar(calEnd).time))
                    val calNewEnd = TimeFormatUtils.cloneCalendar(calEnd)
                    val minBefore = DpUtils.orZero(deliveryPeriodModel!!.beforePeriod)
                    calNewEnd.add(
                        Calendar.MINUTE,
                        DpUtils.orZero(deliveryPeriodModel.afterPeriod) + minBefore
                    )
                    end = timeFormat.format(calNewEnd.time)
                }
                "${dayMonthFormat.format(redPoint)} $start-$end"
            } else {
                dayMonthTimeFormat.format(redPoint)
            }) + ", № ${data.omsId}"
        }
        // A missing item list counts as zero items, and that count picks the plural form of the
        // label.
        val amountItems = data.orderItems?.size ?: 0
        val orderItems = itemView.resources.getQuantityString(
            R.plurals.amount_items_in_basket, amountItems
        )
        views.infoTextView.text =
            "$amountItems $orderItems • ${data.sum} ${data.city?.currency}"

        // Clearing comes first because the holder is reused; without it, thumbnails from an
        // earlier order would stay in the row.
        views.productsLayout.removeAllViews()
        // An item with no thumbnail path becomes an empty string, which gets the plain color
        // placeholder instead of a loaded image.
        data.orderItems?.map { it.productModel?.thumbnail?.path ?: "" }?.forEach { uri ->
            views.productsLayout.addView(CircleImageView(itemView.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    itemView.dpToPx(40),
                    itemView.dpToPx(40)
                ).apply {
                    marginStart = itemView.dpToPx(2)
                    marginEnd = itemView.dpToPx(2)
                }
                val placeholderDrawable = ColorDrawable(Color.parseColor("#EBEBEB"))
                if (uri.isEmpty()) {
                    setImageDrawable(placeholderDrawable)
                } else {
                    setImage(uri)
                }
            })
        }
        // For past states the click passes the whole order to callback. Otherwise the items are
        // scanned, and the first one with a blank shortName calls the named-argument onClick with
        // the order in all three slots, then the listener returns. If no item has a blank
        // shortName, the click does nothing.
        views.actionButton.setOnClickListener {
            if (isPast)
                callback.onClick(data)
            else
                data.orderItems?.forEach {
                    if (it.productModel?.shortName.isNullOrBlank()) {
                        with(callback) {
                            onClick(repeat = data, ride = data, item = data)
                        }
                        return@setOnClickListener
                    }
                }
        }
        views.actionTextView.text = itemView.resources.getString(
            if (isPast) R.string.open else R.string.per_area_order_repeat_order
        )
        views.brandImageView.setImage(data.brand?.logo?.path)
    }

    /**
     * Nothing happens unless both latitude and longitude are present.
     */
    fun showAddressOnMap(address: UserAddressModel) {
        if (address.lat != null && address.lon != null)
            googleMapService.moveTo(LatLng(address.lat, address.lon))
    }
}
