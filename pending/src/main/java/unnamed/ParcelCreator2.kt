/*
 * Rebuilds one of thirty parcelable types from a Parcel, chosen by the tag given at construction:
 * tags 0 to 28 each map to one type and every other tag falls to OrderId. createFromParcel and
 * newArray switch on the same tag, so both must keep the same mapping. Most cases read fields in a
 * fixed sequence with no markers, so each read order must match what the writer wrote; case 0
 * instead reads headered fields that may come in any order.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.navigation.NavBackStackEntryState
import coil.memory.MemoryCache
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.badge.BadgeState
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.huawei.location.base.activity.entity.ClientInfo
import com.huawei.location.base.activity.entity.MovementEvent
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam
import com.huawei.location.req.LocationRequestInfo
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.Metadata
import com.yandex.pay.OrderId
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.finances.exceptions.AmountException
import com.yandex.pay.core.network.models.api.GatewayDto
import com.yandex.pay.core.network.models.api.GatewayMerchantIdDto
import java.math.BigDecimal
import java.util.Locale
import java.util.LinkedHashMap
import java.util.ArrayList
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.slots.Slot

/**
 * Because tag never changes, every call on one instance takes the same branch in both methods.
 */
class ParcelCreator2(val tag: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        when (tag) {
            0 -> {
                // The returned value is the offset where this object's payload ends; the loop
                // below reads headered fields until the data position reaches it.
                val end: Int = DialogNavigator.validateObjectHeader(parcel)
                // Fields absent from the parcel keep these defaults; holes starts as an empty list
                // rather than null, so a missing hole field still yields an empty list.
                var points: ArrayList<LatLng>? = null
                val holes = ArrayList<Any?>()
                var strokePattern: ArrayList<PatternItem>? = null
                var zIndex = 0.0f
                var fillColor = 0
                var strokeColor = 0
                var visible = false
                var geodesic = false
                var clickable = false
                var strokeJointType = 0
                var strokeWidth = 0.0f
                // Fields may arrive in any order and may be absent, since each one carries its own
                // header.
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // toChar() keeps the low 16 bits of the header as the field id; for example a
                    // header whose low half is 5 sets strokeColor. Ids without a branch go to
                    // skipUnknownField, so a parcel with extra fields still parses.
                    when (header.toChar()) {
                        '\u0002' -> points = DialogNavigator.createTypedList(
                            parcel, header, LatLng.CREATOR
                        )

                        '\u0003' -> {
                            // Size is the byte length of this field's payload, taken from the
                            // header.
                            val size: Int = DialogNavigator.readSize(parcel, header)
                            val dataPosition: Int = parcel.dataPosition()
                            // An empty hole field leaves holes empty and moves straight to the
                            // next header without calling readList.
                            if (size == 0) {
                                continue
                            }
                            parcel.readList(
                                holes,
                                ParcelCreator2::class.java.classLoader
                            )
                            // Jumps to the field's exact end measured from where its payload
                            // began, so the next header is found no matter how many bytes readList
                            // consumed.
                            parcel.setDataPosition(size + dataPosition)
                        }

                        '\u0004' -> strokeWidth = DialogNavigator.readFloat(parcel, header)
                        '\u0005' -> strokeColor = DialogNavigator.readInt(parcel, header)
                        '\u0006' -> fillColor = DialogNavigator.readInt(parcel, header)
                        '\u0007' -> zIndex = DialogNavigator.readFloat(parcel, header)
                        '\b' -> visible = DialogNavigator.readBoolean(parcel, header)
                        '\t' -> geodesic = DialogNavigator.readBoolean(parcel, header)
                        '\n' -> clickable = DialogNavigator.readBoolean(parcel, header)
                        '\u000b' -> strokeJointType = DialogNavigator.readInt(parcel, header)
                        '\u000c' -> strokePattern = DialogNavigator.createTypedList(
                            parcel, header, PatternItem.CREATOR
                        )

                        else -> DialogNavigator.skipUnknownField(parcel, header)
                    }
                }
                DialogNavigator.ensureAtEnd(parcel, end)
                // Arguments follow the same order as field ids 2 to 12 above.
                return PolygonOptions(
                    points,
                    holes,
                    strokeWidth,
                    strokeColor,
                    fillColor,
                    zIndex,
                    visible,
                    geodesic,
                    clickable,
                    strokeJointType,
                    strokePattern
                )
            }

            1 -> {
                // The result code comes first, then an int flag: 0 means no Intent was written and
                // the data is null, any other value means an Intent follows.
                val int = parcel.readInt()
                return ActivityResult(
                    int,
                    if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                )
            }

            2 -> {
                val state = BadgeState.State(0)
                state.i = 255
                state.k = -2
                state.l = -2
                state.m = -2
                state.t = true
                // State is rebuilt by strictly sequential reads, so the order of the lines below
                // must match the writer field for field, mixing plain ints, strings and serialized
                // values.
                state.a = parcel.readInt()
                // Serialized Integer slots may hold null, which the nullable casts pass through; a
                // value of another type makes the cast throw ClassCastException.
                state.b = parcel.readSerializable() as Int?
                state.c = parcel.readSerializable() as Int?
                state.d = parcel.readSerializable() as Int?
                state.e = parcel.readSerializable() as Int?
                state.f = parcel.readSerializable() as Int?
                state.g = parcel.readSerializable() as Int?
                state.h = parcel.readSerializable() as Int?
                state.i = parcel.readInt()
                // Strings read here are null when the writer wrote null.
                state.j = parcel.readString()
                state.k = parcel.readInt()
                state.l = parcel.readInt()
                state.m = parcel.readInt()
                state.o = parcel.readString()
                state.p = parcel.readString()
                state.q = parcel.readInt()
                // This second serialized block runs s through B and then t, n and D, so inserting
                // a field anywhere shifts every later read.
                state.s = parcel.readSerializable() as Int?
                state.u = parcel.readSerializable() as Int?
                state.v = parcel.readSerializable() as Int?
                state.w = parcel.readSerializable() as Int?
                state.x = parcel.readSerializable() as Int?
                state.y = parcel.readSerializable() as Int?
                state.z = parcel.readSerializable() as Int?
                state.C = parcel.readSerializable() as Int?
                state.A = parcel.readSerializable() as Int?
                state.B = parcel.readSerializable() as Int?
                state.t = parcel.readSerializable() as Boolean?
                state.n = parcel.readSerializable() as Locale?
                state.D = parcel.readSerializable() as Boolean?
                return state
            }

            3 -> {
                return ClientInfo(parcel)
            }

            4 -> {
                return DateValidatorPointBackward(parcel.readLong())
            }

            5 -> {
                return DateValidatorPointForward(parcel.readLong())
            }

            6 -> {
                return DownloadFileParam(parcel)
            }

            7 -> {
                val financialAmount: FinancialAmount
                // A null string stands for no amount and yields zero; otherwise the text is parsed
                // as a BigDecimal, which throws NumberFormatException for text it cannot parse.
                val readString: String? = parcel.readString()
                if (readString != null) {
                    financialAmount = FinancialAmount()
                    financialAmount.a = BigDecimal(readString)
                    // Negative amounts are rejected: "-1.50" parses but fails this check and
                    // throws NegativeAmount, while "0" compares equal to zero and passes.
                    if (financialAmount.a.compareTo(BigDecimal.ZERO) < 0) {
                        throw AmountException.NegativeAmount()
                    }
                } else {
                    financialAmount = FinancialAmount(
                        BigDecimal.ZERO
                    )
                }
                return financialAmount
            }

            8 -> {
                val layoutParams = FlexboxLayout.LayoutParams(0, 0)
                layoutParams.a = 1
                layoutParams.b = 0.0f
                layoutParams.c = 1.0f
                layoutParams.d = -1
                layoutParams.e = -1.0f
                layoutParams.f = -1
                layoutParams.g = -1
                layoutParams.h = 16777215
                layoutParams.i = 16777215
                // From here each field is read in writer order: the flex fields a to j, then the
                // margins bottom, left, right, top, then height and width.
                layoutParams.a = parcel.readInt()
                layoutParams.b = parcel.readFloat()
                layoutParams.c = parcel.readFloat()
                layoutParams.d = parcel.readInt()
                layoutParams.e = parcel.readFloat()
                layoutParams.f = parcel.readInt()
                layoutParams.g = parcel.readInt()
                layoutParams.h = parcel.readInt()
                layoutParams.i = parcel.readInt()
                // A byte encodes the flag, and any nonzero value means true.
                layoutParams.j = parcel.readByte().toInt() != 0
                layoutParams.bottomMargin = parcel.readInt()
                layoutParams.leftMargin = parcel.readInt()
                layoutParams.rightMargin = parcel.readInt()
                layoutParams.topMargin = parcel.readInt()
                layoutParams.height = parcel.readInt()
                layoutParams.width = parcel.readInt()
                return layoutParams
            }

            9 -> {
                // The !! throws NullPointerException if a null string was written.
                return GatewayDto(parcel.readString()!!)
            }

            10 -> {
                return GatewayMerchantIdDto(parcel.readString()!!)
            }

            11 -> {
                // The IntentSender is required and !! throws on null; the Intent after it may be
                // null, and two ints follow.
                val sender: IntentSender =
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                return IntentSenderRequest(
                    sender,
                    parcel.readParcelable(Intent::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            12 -> {
                return InternalSessionDependencies(parcel.readString())
            }

            13 -> {
                return LocationRequestInfo(parcel)
            }

            14 -> {
                val maskDescriptor = MaskDescriptor(0)
                maskDescriptor.d = true
                maskDescriptor.e = false
                maskDescriptor.f = false
                // Slots come as a typed array that may be null, followed by two strings and three
                // byte flags in which nonzero means true.
                val slots: Array<Slot>? = parcel.createTypedArray(Slot.CREATOR)
                maskDescriptor.a = slots
                maskDescriptor.b = parcel.readString()
                maskDescriptor.c = parcel.readString()
                maskDescriptor.d = parcel.readByte().toInt() != 0
                maskDescriptor.e = parcel.readByte().toInt() != 0
                maskDescriptor.f = parcel.readByte()
                    .toInt() != 0
                return maskDescriptor
            }

            15 -> {
                return MediaBrowserCompat.MediaItem(parcel)
            }

            16 -> {
                val mediaDescriptionCompat: MediaDescriptionCompat?
                val createFromParcel: Any? = MediaDescription.CREATOR.createFromParcel(parcel)
                if (createFromParcel != null) {
                    val mediaDescription = createFromParcel as MediaDescription
                    val mediaId: String? = mediaDescription.mediaId
                    val title: CharSequence? = mediaDescription.title
                    val subtitle: CharSequence? = mediaDescription.subtitle
                    val description: CharSequence? = mediaDescription.description
                    val iconBitmap: Bitmap? = mediaDescription.iconBitmap
                    val iconUri: Uri? = mediaDescription.iconUri
                    var extras: Bundle? = mediaDescription.extras
                    val uri: Uri?
                    if (extras != null) {
                        // Runs on the extras before any value is read out of them.
                        DensityUtils.applyAppClassLoader(extras)
                        // The media URI may sit in the extras under this key instead of in the
                        // description's own URI field.
                        uri =
                            extras.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                    } else {
                        uri = null
                    }
                    if (uri != null) {
                        // a media URI is only stored in the extras when the bundle came from the compat class
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras wins; only when none was there is the framework's
                    // own media URI used.
                    val uri2: Uri?
                    if (uri != null) {
                        uri2 = uri
                    } else {
                        uri2 = mediaDescription.mediaUri
                    }
                    mediaDescriptionCompat =
                        MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, uri2)
                    // The compat object keeps the framework description it was built from in field
                    // i.
                    mediaDescriptionCompat.i = createFromParcel
                } else {
                    mediaDescriptionCompat = null
                }
                return mediaDescriptionCompat
            }

            17 -> {
                return MediaMetadataCompat(parcel)
            }

            18 -> {
                return MediaSessionCompat.QueueItem(parcel)
            }

            19 -> {
                val resultReceiverWrapper = MediaSessionCompat.ResultReceiverWrapper()
                // Only the ResultReceiver is read here; the wrapper takes nothing else from the
                // parcel.
                resultReceiverWrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
                return resultReceiverWrapper
            }

            20 -> {
                // The inner Parcelable is read with a null class loader, and the second
                // constructor argument is null.
                return MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null), null)
            }

            21 -> {
                // Layout is the key string, a count, then count name and value string pairs; any
                // null string makes !! throw.
                val key: String = parcel.readString()!!
                val count = parcel.readInt()
                // The count sizes the map's initial capacity, so a negative count throws
                // IllegalArgumentException before any pair is read; zero gives an empty map.
                val extras = LinkedHashMap<String, String>(count)
                for (i in 0 until count) {
                    val name: String = parcel.readString()!!
                    val value: String = parcel.readString()!!
                    // LinkedHashMap keeps pairs in parcel order, and a repeated name replaces the
                    // earlier value.
                    extras[name] = value
                }
                return MemoryCache.Key(key, extras)
            }

            22 -> {
                // Id and name are always written; the url is preceded by an int flag where 0 means
                // no url follows.
                val id = MerchantId.CREATOR.createFromParcel(parcel)
                val name = MerchantName.CREATOR.createFromParcel(parcel)
                val url = if (parcel.readInt() == 0) null else MerchantUrl.CREATOR.createFromParcel(parcel)
                return MerchantData(id, name, url)
            }

            23 -> {
                return MerchantId(parcel.readString())
            }

            24 -> {
                return MerchantName(parcel.readString())
            }

            25 -> {
                return MerchantUrl(parcel.readString())
            }

            26 -> {
                return Metadata(parcel.readString())
            }

            27 -> {
                return MovementEvent(parcel.readString(), parcel.readInt())
            }

            28 -> {
                return NavBackStackEntryState(parcel)
            }

            else -> {
                // Any tag outside 0 to 28, negative ones included, lands here and reads an
                // OrderId.
                return OrderId(parcel.readString())
            }
        }
    }

    /**
     * Uses the same tag mapping as createFromParcel, so arrays carry the element type that method
     * produces; every slot starts null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (tag) {
            0 -> {
                return arrayOfNulls<PolygonOptions?>(size)
            }

            1 -> {
                return arrayOfNulls<ActivityResult?>(size)
            }

            2 -> {
                return arrayOfNulls<BadgeState.State?>(size)
            }

            3 -> {
                return arrayOfNulls<ClientInfo?>(size)
            }

            4 -> {
                return arrayOfNulls<DateValidatorPointBackward?>(size)
            }

            5 -> {
                return arrayOfNulls<DateValidatorPointForward?>(size)
            }

            6 -> {
                return arrayOfNulls<DownloadFileParam?>(size)
            }

            7 -> {
                return arrayOfNulls<FinancialAmount?>(size)
            }

            8 -> {
                return arrayOfNulls<FlexboxLayout.LayoutParams?>(size)
            }

            9 -> {
                return arrayOfNulls<GatewayDto?>(size)
            }

            10 -> {
                return arrayOfNulls<GatewayMerchantIdDto?>(size)
            }

            11 -> {
                return arrayOfNulls<IntentSenderRequest?>(size)
            }

            12 -> {
                return arrayOfNulls<InternalSessionDependencies?>(size)
            }

            13 -> {
                return arrayOfNulls<LocationRequestInfo?>(size)
            }

            14 -> {
                return arrayOfNulls<MaskDescriptor?>(size)
            }

            15 -> {
                return arrayOfNulls<MediaBrowserCompat.MediaItem?>(size)
            }

            16 -> {
                return arrayOfNulls<MediaDescriptionCompat?>(size)
            }

            17 -> {
                return arrayOfNulls<MediaMetadataCompat?>(size)
            }

            18 -> {
                return arrayOfNulls<MediaSessionCompat.QueueItem?>(size)
            }

            19 -> {
                return arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper?>(size)
            }

            20 -> {
                return arrayOfNulls<MediaSessionCompat.Token?>(size)
            }

            21 -> {
                return arrayOfNulls<MemoryCache.Key?>(size)
            }

            22 -> {
                return arrayOfNulls<MerchantData?>(size)
            }

            23 -> {
                return arrayOfNulls<MerchantId?>(size)
            }

            24 -> {
                return arrayOfNulls<MerchantName?>(size)
            }

            25 -> {
                return arrayOfNulls<MerchantUrl?>(size)
            }

            26 -> {
                return arrayOfNulls<Metadata?>(size)
            }

            27 -> {
                return arrayOfNulls<MovementEvent?>(size)
            }

            28 -> {
                return arrayOfNulls<NavBackStackEntryState?>(size)
            }

            else -> {
                // Tags outside 0 to 28 get OrderId arrays, matching the default branch of
                // createFromParcel.
                return arrayOfNulls<OrderId?>(size)
            }
        }
    }
}
