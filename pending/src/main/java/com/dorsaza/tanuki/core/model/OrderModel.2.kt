package com.dorsaza.tanuki.core.model

import android.content.res.Resources
import android.graphics.Bitmap
import com.dorsaza.tanuki.R
import timber.log.Timber
import unnamed.AppAccessor
import unnamed.CodeFormat
import unnamed.EncodeHintKey
import unnamed.OrderStage
import unnamed.TimeFormatUtils
import unnamed.TimeFormatters
import unnamed.getOrderQrCode
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.abs

/**
 * Null when deliveryDate is null or parsing throws.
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
 * A null or unlisted payment method id gives an empty string.
 */
fun OrderModel.paymentMethodID(resources: Resources): String =
    when (paymentMethod?.id) {
        2 -> {
            resources.getString(R.string.per_area_order_pay_by_cash)
        }
        1 -> {
            resources.getString(R.string.per_area_order_pay_by_card)
        }
        13 -> {
            resources.getString(R.string.per_area_order_pay_by_google_pay)
        }
        3 -> {
            resources.getString(R.string.per_area_order_pay_by_courier_card)
        }
        17 -> {
            resources.getString(R.string.sberpay_payment_title)
        }
        16 -> {
            resources.getString(R.string.ypay_payment_title)
        }
        15 -> {
            resources.getString(R.string.sbp_payment_title)
        }
        18 -> {
            resources.getString(R.string.payment_type_sbp_post_payment)
        }
        else -> ""
    }

fun OrderModel.orderStatusDelivery(minToDelivery: Long, resources: Resources): String =
    if (minToDelivery > 0) {
        val currentDataCalendar: Calendar = Calendar.getInstance().also {
            it.time = parseCurrentDeliveryDate()
        }

        // Rounded first, so the shown start time and every end time derived below use the same
        // rounded value.
        TimeFormatUtils.roundMinutesUpToMultiple(currentDataCalendar, 5)

        val currentTime: String =
            TimeFormatUtils.hourMinuteFormat.format(currentDataCalendar.time)

        val currentDay = GregorianCalendar()

        // Built with add, so 31 December rolls over to 1 January and the year comparison still
        // matches.
        val tomorrowDay = GregorianCalendar().also {
            it.add(Calendar.DAY_OF_YEAR, 1)
        }
        val isCurrentDay = currentDataCalendar.get(Calendar.DAY_OF_YEAR) == currentDay.get(Calendar.DAY_OF_YEAR)
                && currentDataCalendar.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR)

        val isTomorrowDay = currentDataCalendar.get(Calendar.DAY_OF_YEAR) == tomorrowDay.get(Calendar.DAY_OF_YEAR)
                && currentDataCalendar.get(Calendar.YEAR) == tomorrowDay.get(Calendar.YEAR)

        val currentDate: String =
            if (isCurrentDay) {
                // Throws IllegalStateException if AppAccessor was never initialised.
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

        val orderStatusResId: String =
            if (isAsap == true) {
                val beforeMinutes = deliveryPeriod.beforePeriod.toInt()
                val afterMinutes = deliveryPeriod.afterPeriod.toInt()

                // The ASAP window runs from beforePeriod minutes before to afterPeriod minutes
                // after the rounded time; e.g. 12:05 with 10 and 20 gives 11:55 to 12:25.
                val startData = TimeFormatUtils.addMinutes(TimeFormatUtils.cloneCalendar(currentDataCalendar), -beforeMinutes)
                val startTime = TimeFormatters.timeFormat.format(startData)
                val endTime = TimeFormatters.timeFormat.format(
                    TimeFormatUtils.addMinutes(TimeFormatUtils.cloneCalendar(currentDataCalendar), afterMinutes)
                )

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

                // This mutates currentDataCalendar, so currentTime must already be formatted; e.g.
                // 12:05 with periods 10 and 20 ends at 12:35.
                currentDataCalendar.add(
                    Calendar.MINUTE,
                    deliveryPeriod.beforePeriod.toInt() + deliveryPeriod.afterPeriod.toInt()
                )
                val endDeliveryTime: String = TimeFormatUtils.hourMinuteFormat.format(currentDataCalendar.time)

                resources.getString(orderDetailsResId, currentDate, currentTime, endDeliveryTime)
            }

        orderStatusResId
    } else { // Complete
        Timber.i("else orderStatusDetailTextView.... ")
        resources.getString(
            if (deliveryType?.id == DeliveryType.BY_COURIER.ID) {
                R.string.per_area_сourier_nearby_long
            } else {
                R.string.per_area_complete
            }
        )
    }

/**
 * A null or unknown system name maps to CANCELED, so isCanceled returns true for it.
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
    val currentOrderState = getOrderState()

    return when (currentOrderState) {
        OrderStage.CANCELED -> true
        else -> false
    }
}

fun OrderModel.isActiveStatus(): Boolean {
    val currentOrderState = getOrderState()

    // Orders that were not found are inactive whatever their status.
    if (isNotFound) return false

    // RECEIVED, DELIVERED and CANCELED, which includes unknown statuses, are inactive; every other
    // stage counts as active.
    return when (currentOrderState) {
        OrderStage.CANCELED -> false
        OrderStage.RECEIVED -> false
        OrderStage.DELIVERED -> false
        else -> true
    }
}

fun OrderModel.getDishIds(): List<Int>? = orderItems?.map { it.id }

/**
 * Returns a new list; the receiver is left unchanged.
 */
fun List<OrderModel>.getActiveOrders(): ArrayList<OrderModel> {
    return this.filter {
        it.isActiveStatus()
    }.let(::ArrayList)
}

/**
 * Any encoding failure is logged and yields null.
 */
fun OrderModel.getQR(width: Int = 400, height: Int = 400): Bitmap? =
    runCatching {
        val hints = mapOf(EncodeHintKey.MARGIN to 0)

        getOrderQrCode(omsId.toString(), CodeFormat.QR_CODE, width, height, hints)
    }.onFailure {
        Timber.d("QR error - $it")
    }.getOrNull()

fun OrderModel.isAvailableToSendTips(
    currentDate: Date = Calendar.getInstance().time,
    isInHistory: Boolean = true,
    feedbackDaysToSend: Int = 21,
    feedbackDaysToShowPopup: Int = 3
): Boolean {
    // A missing delivery date, or a null parse result, never allows tips.
    val deliveryDate = deliveryDate ?: return false
    val format = TimeFormatUtils.isoDateTimeFormat
    val dateU = format.parse(deliveryDate) ?: return false

    val d1 = Calendar.getInstance()
    d1.time = currentDate;
    val d2 = Calendar.getInstance()
    d2.time = dateU;
    // Day-of-year difference, treating each year of gap as 365 days; e.g. day 364 and day 2 of the
    // next year give abs(362 - 365) = 3.
    val daysDiff = abs(d1[Calendar.DAY_OF_YEAR] - d2[Calendar.DAY_OF_YEAR])
    val diffYear = if (d1[Calendar.YEAR] != d2[Calendar.YEAR]) {
        val multipleDays = abs(d1[Calendar.YEAR] - d2[Calendar.YEAR]) * 365
        abs(daysDiff - multipleDays)
    } else {
        daysDiff
    }

    // History screens allow feedbackDaysToSend days (21 by default), otherwise
    // feedbackDaysToShowPopup (3) applies; both bounds are inclusive.
    return if (isInHistory) {
        diffYear <= feedbackDaysToSend
    } else {
        diffYear <= feedbackDaysToShowPopup
    }
}

fun OrderModel.isNotCanceled(): Boolean = !isCanceled()

/**
 * Unlisted or null delivery type ids yield null.
 */
fun OrderModel.getTipsType(): String? =
    when (deliveryType?.id) {
        1, 2 -> "delivery"
        3 -> "self_delivery"
        else -> null
    }
