/*
 * Holds one order as an app model, moves it between Android components as a Parcel, and adds
 * extension functions that read its fields for display and business rules. The hand-written
 * Creator and writeToParcel must agree field by field. Each nullable non-string value is preceded
 * by an int flag, 0 for null and 1 for present, and the reader takes flags and values in the same
 * order. The status helpers go through getOrderState, which turns the server's status system name
 * into a stage; isCanceled, isActiveStatus and getActiveOrders build on it. The date helpers parse
 * deliveryDate with the shared ISO format to build the delivery window text and the tips window.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.dorsaza.tanuki.data.network.model.response.OrderStatus
import com.dorsaza.tanuki.data.network.model.response.ProfileDeviceResponse
import unnamed.ItemModel
import android.content.res.Resources
import android.graphics.Bitmap
import com.dorsaza.tanuki.R
import timber.log.Timber
import unnamed.AppAccessor
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.dorsaza.tanuki.data.network.model.response.OrderState as OrderStage
import unnamed.TimeFormatUtils
import unnamed.TimeFormats
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs

data class OrderModel(
    var id: Int,
    var omsId: Int,
    val brand: BrandModel? = null,
    val city: CityResponse? = null,
    val profileAddress: UserAddressModel? = null,
    val restaurant: RestaurantModel? = null,
    val paymentMethod: PaymentModel? = null,
    val deliveryType: AllowedDeliveryTypeModel? = null,
    val profileDevice: ProfileDeviceResponse? = null,
    val promocode: String? = null,
    val estimatedEncash: Int? = null,

    val comment: String? = null,
    val sum: Float? = null,

    val personsCount: Int? = null,

    val isCanBeCanceled: Boolean? = false,

    val discountPercent: Double? = null,

    val discountAmount: Double? = null,

    var deliveryDate: String? = null,
    val deliveryPeriod: DeliveryPeriodModel,
    val createdAt: Long? = null,
    val orderItems: List<OrderItemModel>? = null,
    var orderStatus: OrderStatus? = null,
    val deliveryText: String? = null,
    val message: String? = null,
    val deliveryPrice: String? = null,
    val points: Int? = null,
    val isNeedPayment: Boolean? = false,
    val isAsap: Boolean? = true,
    val paymentCardId: Int? = null,
    var tipsTypeId: Int? = null,
    var rrnGpay: Int? = null,
    val repeatPaymentButton: RepeatPaymentButton? = null,
    @Transient
    val isNotFound: Boolean = false
) : ItemModel, Parcelable {

    // Creation time of this instance; not part of equality or parcelling
    val timestamp: Long = System.currentTimeMillis()

    /**
     * Day limits that isAvailableToSendTips uses by default: 21 days for orders shown in history,
     * 3 days for the pop-up.
     */
    companion object {
        const val FEEDBACK_DAYS_TO_SHOW_POP_UP = 3
        const val FEEDBACK_DAYS_TO_SEND = 21

        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it by name.
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModel> = Creator()
    }

    class Creator : Parcelable.Creator<OrderModel> {
        override fun createFromParcel(parcel: Parcel): OrderModel {
            // Reads values strictly in the order writeToParcel wrote them. For a nullable field
            // the first int is the presence flag. A Boolean? is that flag followed by 1 for true
            // or 0 for false. Changing one side without the other shifts every later read and
            // corrupts the rest of the object.
            return OrderModel(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else BrandModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CityResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else UserAddressModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RestaurantModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AllowedDeliveryTypeModel.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ProfileDeviceResponse.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                DeliveryPeriodModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list was written as its size followed by each item, so the loop reads
                    // exactly size items. A size of 0 gives an empty list, which is distinct from
                    // null, written as flag 0.
                    val size = parcel.readInt()
                    val items = ArrayList<OrderItemModel>(size)
                    var index = 0
                    while (index != size) {
                        items.add(parcelableCreator<OrderItemModel>().createFromParcel(parcel))
                        index++
                    }
                    items
                },
                if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<RepeatPaymentButton>().createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<OrderModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes the fields in constructor order, matching createFromParcel. timestamp is not written,
     * so a copy read back from the parcel gets the time it was unparcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(omsId)
        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, flags)
        }
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (profileAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileAddress.writeToParcel(parcel, flags)
        }
        if (restaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restaurant.writeToParcel(parcel, flags)
        }
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMethod.writeToParcel(parcel, flags)
        }
        if (deliveryType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryType.writeToParcel(parcel, flags)
        }
        if (profileDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profileDevice.writeToParcel(parcel, flags)
        }
        // Strings go through writeString, which records null on its own, so they take no presence
        // flag here or in the reader.
        parcel.writeString(promocode)
        if (estimatedEncash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(estimatedEncash)
        }
        parcel.writeString(comment)
        if (sum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(sum)
        }
        if (personsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personsCount)
        }
        if (isCanBeCanceled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCanBeCanceled) 1 else 0)
        }
        if (discountPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercent)
        }
        if (discountAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountAmount)
        }
        parcel.writeString(deliveryDate)
        // deliveryPeriod is non-null, so no flag precedes it, and the reader calls
        // DeliveryPeriodModel.CREATOR directly.
        deliveryPeriod.writeToParcel(parcel, flags)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size)
            for (item in orderItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Copied into a local because orderStatus is a var, which Kotlin will not smart-cast after
        // a null check. tipsTypeId and rrnGpay below use the same pattern.
        val orderStatus = this.orderStatus
        if (orderStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderStatus.writeToParcel(parcel, flags)
        }
        parcel.writeString(deliveryText)
        parcel.writeString(message)
        parcel.writeString(deliveryPrice)
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }
        if (isNeedPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNeedPayment) 1 else 0)
        }
        if (isAsap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAsap) 1 else 0)
        }
        if (paymentCardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentCardId)
        }
        val tipsTypeId = this.tipsTypeId
        if (tipsTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tipsTypeId)
        }
        val rrnGpay = this.rrnGpay
        if (rrnGpay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rrnGpay)
        }

        if (repeatPaymentButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            repeatPaymentButton.writeToParcel(parcel, flags)
        }
        // isNotFound is non-null, so it has no flag; it is the final value and matches the
        // reader's last readInt.
        parcel.writeInt(if (isNotFound) 1 else 0)
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}

/**
 * Returns null both when deliveryDate is null and when parsing throws, since any Throwable is
 * caught, so callers cannot tell the two apart.
 */
fun OrderModel.parseCurrentDeliveryDate(): Date? {
    return try {
        deliveryDate?.let {
            TimeFormatUtils.isoDateTimeFormat.parse(it)
        }
    } catch (th: Throwable) {
        null
    }
}

/**
 * Maps the payment method id to a localized label. A null paymentMethod, or an id outside the
 * listed constants, gives an empty string.
 */
fun OrderModel.paymentMethodTitle(resources: Resources): String =
    when (paymentMethod?.id) {
        PaymentMethodConstants.PAYMENT_CASH -> {
            resources.getString(R.string.per_area_order_pay_by_cash)
        }
        PaymentMethodConstants.PAYMENT_CARD_ONLINE -> {
            resources.getString(R.string.per_area_order_pay_by_card)
        }
        PaymentMethodConstants.PAYMENT_GOOGLE_PAY -> {
            resources.getString(R.string.per_area_order_pay_by_google_pay)
        }
        PaymentMethodConstants.PAYMENT_CARD -> {
            resources.getString(R.string.per_area_order_pay_by_courier_card)
        }
        PaymentMethodConstants.PAYMENT_SBER_PAY -> {
            resources.getString(R.string.sberpay_payment_title)
        }
        PaymentMethodConstants.PAYMENT_YANDEX_PAY -> {
            resources.getString(R.string.ypay_payment_title)
        }
        PaymentMethodConstants.PAYMENT_SBP -> {
            resources.getString(R.string.sbp_payment_title)
        }
        PaymentMethodConstants.PAYMENT_SBP_POST_PAYMENT -> {
            resources.getString(R.string.payment_type_sbp_post_payment)
        }
        else -> ""
    }

/**
 * Builds the delivery or pickup window text. When minToDelivery is positive, it starts from the
 * parsed delivery date, or the current time if parsing yields null. It passes that to
 * roundMinutesUpToMultiple with 5 and formats a day label with start and end times. Otherwise it
 * returns a completion message.
 */
fun OrderModel.orderStatusDelivery(minToDelivery: Long, resources: Resources): String =
    if (minToDelivery > 0) {
        val currentDataCalendar: Calendar = Calendar.getInstance().also {
            parseCurrentDeliveryDate()?.let { date -> it.time = date }
        }

        TimeFormatUtils.roundMinutesUpToMultiple(currentDataCalendar, 5)

        val currentTime: String =
            TimeFormatUtils.hourMinuteFormat.format(currentDataCalendar.time)

        // Today and tomorrow are matched on day of year and year together, so the same date in
        // another year does not count as today.
        val currentDay = GregorianCalendar()

        val tomorrowDay = GregorianCalendar().also {
            it.add(Calendar.DAY_OF_YEAR, 1)
        }
        val isCurrentDay = currentDataCalendar.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR)
                && currentDataCalendar.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR)

        val isTomorrowDay = currentDataCalendar.get(Calendar.DAY_OF_YEAR) == tomorrowDay.get(Calendar.DAY_OF_YEAR)
                && currentDataCalendar.get(Calendar.YEAR) == tomorrowDay.get(Calendar.YEAR)

        // Today's label is a fixed literal chosen by the configured DayType, and tomorrow's comes
        // from the config. Any other date is formatted as day and month. Both label branches throw
        // IllegalStateException if AppAccessor has no instance.
        val currentDate: String =
            if (isCurrentDay) {
                val accessor = AppAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                when (accessor.config().dayType) {
                    DayType.NONE -> {
                        "bugun"
                    }
                    DayType.RUSSIAN -> {
                        "сегодня"
                    }
                    DayType.KAZAKH -> {
                        "бүгін"
                    }
                }
            } else if (isTomorrowDay) {
                val accessor = AppAccessor.instance
                    ?: throw IllegalStateException("Init accessor via build before")
                accessor.config().tomorrowLabel()
            } else {
                TimeFormatUtils.dayMonthFormat.format(currentDataCalendar.time)
            }

            // For ASAP orders the window surrounds the rounded time. With 14:05, beforePeriod 10
            // and afterPeriod 20, start is 14:05 minus 10 and end is 14:05 plus 20, giving 13:55
            // to 14:25.
            if (isAsap == true) {
                val beforeMinutes = deliveryPeriod.beforePeriod.toInt()
                val afterMinutes = deliveryPeriod.afterPeriod.toInt()

                val startTime = TimeFormats.timeFormat.format(TimeFormatUtils.addMinutes(TimeFormatUtils.cloneCalendar(currentDataCalendar), -beforeMinutes))
                val endTime = TimeFormats.timeFormat.format(
                    TimeFormatUtils.addMinutes(TimeFormatUtils.cloneCalendar(currentDataCalendar), afterMinutes)
                )

                // Courier delivery uses the deliver text; any other or missing delivery type uses
                // the pickup text. The arguments are the day label, start time and end time.
                resources.getString(
                    if (deliveryType?.id == DeliveryType.BY_COURIER.ID) {
                        R.string.deliver_from_to
                    } else {
                        R.string.per_area_order_take_from_to
                    },
                    currentDate,
                    startTime,
                    endTime
                )
            } else {
                val orderDetailsResId: Int = if (deliveryType?.id == DeliveryType.BY_COURIER.ID) {
                    R.string.deliver_from_to
                } else {
                    R.string.per_area_order_take_from_to
                }

                // For scheduled orders the window starts at the rounded time and lasts
                // beforePeriod plus afterPeriod, so 14:05 with 10 and 20 ends at 14:35. This add
                // changes currentDataCalendar in place. currentTime was formatted before it, so
                // the start time is kept.
                currentDataCalendar.add(
                    Calendar.MINUTE,
                    deliveryPeriod.beforePeriod.toInt() + deliveryPeriod.afterPeriod.toInt()
                )
                val endDeliveryTime: String = TimeFormatUtils.hourMinuteFormat.format(currentDataCalendar.time)

                resources.getString(orderDetailsResId, currentDate, currentTime, endDeliveryTime)
            }
    } else { // Complete
        Timber.i("else orderStatusDetailTextView.... ")
        // When minToDelivery is zero or negative, courier orders get the courier-nearby text and
        // other types get the complete text.
        resources.getString(
            if (deliveryType?.id == DeliveryType.BY_COURIER.ID) {
                R.string.per_area_сourier_nearby_long
            } else {
                R.string.per_area_complete
            }
        )
    }

/**
 * Unknown system names and a null orderStatus both map to CANCELED. Such orders therefore count as
 * canceled and inactive everywhere these helpers are used.
 */
fun OrderModel.getOrderState(): OrderStage =
    when (orderStatus?.systemName) {
        "placed" -> OrderStage.PLACED
        "waiting_payment" -> OrderStage.WAITING_PAYMENT
        "received" -> OrderStage.RECEIVED
        "preparing" -> OrderStage.PREPARING
        "delivering" -> OrderStage.DELIVERING
        "courier_call_guest_fail" -> OrderStage.COURIER_CALL_GUEST_FAIL
        "delivered" -> OrderStage.DELIVERED
        "complete" -> OrderStage.COMPLETE
        "canceled" -> OrderStage.CANCELED
        else -> OrderStage.CANCELED
    }


fun OrderModel.isCanceled(): Boolean {
    return when (getOrderState()) {
        OrderStage.CANCELED -> true
        else -> false
    }
}

fun OrderModel.isActiveStatus(): Boolean {
    val currentOrderState = getOrderState()

    // An order flagged isNotFound is inactive whatever its stage.
    if (isNotFound) return false

    // RECEIVED, COMPLETE, DELIVERED and CANCELED, which includes unknown statuses, are inactive;
    // every other stage counts as active.
    return when (currentOrderState) {
        OrderStage.CANCELED -> false
        OrderStage.RECEIVED -> false
        OrderStage.COMPLETE -> false
        OrderStage.DELIVERED -> false
        else -> true
    }
}

/**
 * Null when orderItems is null; otherwise keeps item order and any duplicate ids.
 */
fun OrderModel.getDishIds(): List<Int>? = orderItems?.map { it.id }

/**
 * Keeps the original order and returns a new mutable ArrayList; an empty input gives an empty
 * list.
 */
fun List<OrderModel>.getActiveOrders(): ArrayList<OrderModel> {
    return this.filter {
        it.isActiveStatus()
    }.let(::ArrayList)
}

/**
 * Encodes omsId as decimal text into a QR bitmap of the given size with zero margin. Any encoding
 * failure is logged and yields null.
 */
fun OrderModel.getQR(width: Int = 400, height: Int = 400): Bitmap? =
    runCatching {
        val hints = mapOf(EncodeHintType.MARGIN to 0)

        BarcodeEncoder().encodeBitmap(omsId.toString(), BarcodeFormat.QR_CODE, width, height, hints)
    }.onFailure {
        Timber.d("QR error - $it")
    }.getOrNull()

/**
 * Decides whether the order is recent enough by comparing its delivery day with currentDate. The
 * gap must be within feedbackDaysToSend when isInHistory is true, otherwise within
 * feedbackDaysToShowPopup. A null deliveryDate, or a parse result of null, returns false.
 */
fun OrderModel.isAvailableToSendTips(
    currentDate: Date = Calendar.getInstance().time,
    isInHistory: Boolean = true,
    feedbackDaysToSend: Int = OrderModel.FEEDBACK_DAYS_TO_SEND,
    feedbackDaysToShowPopup: Int = OrderModel.FEEDBACK_DAYS_TO_SHOW_POP_UP
): Boolean {
    val deliveryDate = deliveryDate ?: return false
    val format = TimeFormatUtils.isoDateTimeFormat
    val dateU = format.parse(deliveryDate) ?: return false

    val d1 = Calendar.getInstance()
    d1.time = currentDate;
    val d2 = Calendar.getInstance()
    d2.time = dateU;
    // Same-year example: delivery on day 100 and now on day 118 gives 18, allowed in history (21)
    // but not for the pop-up (3). Across years, 365 per year of difference is subtracted. Delivery
    // on day 364 and now on day 2 of the next year gives abs(362 - 365) = 3.
    val daysDiff = abs(d1[Calendar.DAY_OF_YEAR] - d2[Calendar.DAY_OF_YEAR])
    val diffYear = if (d1[Calendar.YEAR] != d2[Calendar.YEAR]) {
        val multipleDays = abs(d1[Calendar.YEAR] - d2[Calendar.YEAR]) * 365
        abs(daysDiff - multipleDays)
    } else {
        daysDiff
    }

    return if (isInHistory) {
        diffYear <= feedbackDaysToSend
    } else {
        diffYear <= feedbackDaysToShowPopup
    }
}

/**
 * Because unknown or null statuses map to CANCELED, such orders return false here.
 */
fun OrderModel.isNotCanceled(): Boolean = !isCanceled()

/**
 * DELIVERY and DELIVERY_WITH_TIME ids map to "delivery" and DELIVERY_SELF to "self_delivery". Any
 * other id, or a null deliveryType, gives null.
 */
fun OrderModel.getTipsType(): String? =
    when (deliveryType?.id) {
        DeliveryConstants.DELIVERY.id, DeliveryConstants.DELIVERY_WITH_TIME.id -> "delivery"
        DeliveryConstants.DELIVERY_SELF.id -> "self_delivery"
        else -> null
    }
