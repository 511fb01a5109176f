package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.dorsaza.tanuki.data.network.model.response.CityResponse
import com.dorsaza.tanuki.data.network.model.response.OrderStatus
import com.dorsaza.tanuki.data.network.model.response.ProfileDeviceResponse
import unnamed.ItemModel

/**
 * Order as shown to the user. The parcel layout is hand-written and must stay in step between
 * writeToParcel and Creator.
 */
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

    companion object {
        const val FEEDBACK_DAYS_TO_SHOW_POP_UP = 3
        const val FEEDBACK_DAYS_TO_SEND = 21

        // Android's parcelling looks up a static field named CREATOR. @JvmField exposes it as a
        // plain static field rather than a companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModel> = Creator()
    }

    class Creator : Parcelable.Creator<OrderModel> {
        override fun createFromParcel(parcel: Parcel): OrderModel {
            // Arguments are positional and must follow the constructor's parameter order while
            // reading fields in exactly the order writeToParcel wrote them. A nullable value is a
            // 0/1 presence int followed by the value only when 1. Any mismatch shifts every later
            // read.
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
                    // Size is trusted from the parcel. The list is preallocated to it, and the
                    // loop reads exactly that many items.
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
         * Used by the framework when unparcelling arrays. Slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<OrderModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adding, removing or reordering a field here requires the same change in
     * Creator.createFromParcel. The parcel carries no field names, so a mismatch reads garbage
     * rather than failing.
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
        // writeString encodes null itself, so String fields need no separate presence flag.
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
        // Nullable Booleans take two ints: presence, then 1 or 0. For example, false becomes 1, 0
        // and null becomes just 0.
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
        // deliveryPeriod is non-null, so it is written with no presence flag. A null here would
        // throw instead of being encoded.
        deliveryPeriod.writeToParcel(parcel, flags)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        // Layout is presence flag, then item count, then each item in list order. The reader loops
        // exactly that count. An empty list becomes 1, 0 with no items and comes back as an empty
        // list, not null.
        if (orderItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderItems.size)
            for (item in orderItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        // orderStatus, tipsTypeId and rrnGpay are var properties, which Kotlin cannot smart-cast
        // after a null check. Copying to a local allows the non-null use below.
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
        // Written with no presence flag even though it is @Transient. That annotation does not
        // affect parcelling, so the value survives a parcel round trip. It is the last value
        // written.
        parcel.writeInt(if (isNotFound) 1 else 0)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
