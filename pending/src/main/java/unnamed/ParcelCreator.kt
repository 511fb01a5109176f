/*
 * A single Parcelable.Creator rebuilds one of thirty parcelable types, picked by the type number
 * given at construction, so one class can fill many CREATOR slots. newArray and createFromParcel
 * use the same numbering. Any value outside 0 to 28 falls to zac in both methods. Cases 0 to 14
 * read fields in a fixed order with plain Parcel calls or hand off to a Parcel constructor, so
 * that order must match the writer exactly. Cases 15 and up read a header-prefixed object through
 * ParcelReader: each field id selects a local, ids not listed are handed to skipField, and
 * checkEnd receives the header's end position.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.os.ResultReceiver
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.data.BitmapTeleporter
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.FavaDiagnosticsEntity
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.material.datepicker.RangeDateSelector
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.huawei.location.lite.common.http.response.ResponseInfo
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.new_architercture.domain.network.models.PhoneMaskResponse
import com.yandex.pay.PaymentSessionKey
import ru.tinkoff.decoro.slots.Slot

/**
 * type never changes after construction. A negative number, or anything above 28, gets the zac
 * array and the zac reader.
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch builds a typed array such as Array<ParcelImpl?> and casts it to Array<Any?>. JVM
     * arrays are covariant, so the cast succeeds, but the runtime element type stays specific:
     * storing an object of another class in the returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): kotlin.Array<Any?> {
        return when(type) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            2 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            3 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            4 -> arrayOfNulls<PaymentSessionKey>(size)
            5 -> arrayOfNulls<PhoneMaskResponse>(size)
            6 -> arrayOfNulls<PlaybackStateCompat>(size)
            7 -> arrayOfNulls<RangeDateSelector>(size)
            8 -> arrayOfNulls<RatingCompat>(size)
            9 -> arrayOfNulls<ResponseInfo>(size)
            10 -> arrayOfNulls<ResultReceiver>(size)
            11 -> arrayOfNulls<SingleDateSelector>(size)
            12 -> arrayOfNulls<Slot>(size)
            13 -> arrayOfNulls<com.huawei.location.resp.Vw>(size)
            14 -> arrayOfNulls<com.huawei.location.resp.yn>(size)
            15 -> arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size)
            16 -> arrayOfNulls<BitmapTeleporter>(size)
            17 -> arrayOfNulls<ClientIdentity>(size)
            18 -> arrayOfNulls<ModuleAvailabilityResponse>(size)
            19 -> arrayOfNulls<FavaDiagnosticsEntity>(size)
            20 -> arrayOfNulls<TelemetryData>(size)
            21 -> arrayOfNulls<ModuleInstallIntentResponse>(size)
            22 -> arrayOfNulls<zaa>(size)
            23 -> arrayOfNulls<com.google.android.gms.signin.internal.zaa>(size)
            24 -> arrayOfNulls<GoogleSignInAccount>(size)
            25 -> arrayOfNulls<ApiFeatureRequest>(size)
            26 -> arrayOfNulls<ModuleInstallResponse>(size)
            27 -> arrayOfNulls<StringToIntConverter>(size)
            28 -> arrayOfNulls<ModuleInstallStatusUpdate>(size)
            else -> arrayOfNulls<zac>(size)
        } as kotlin.Array<Any?>
    }

    /**
     * Reads one object from the parcel's current position. The class it returns matches the
     * element type newArray builds for the same type value, so arrays filled by the framework
     * accept it.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when(type) {
            0 -> ParcelImpl(parcel)
            // Layout is a count n, then an int array of keys, then a boolean array of values,
            // paired by index. For example, n=2, keys [3,7] and values [true,false] give 3→true
            // and 7→false. A negative n makes IntArray throw NegativeArraySizeException, and
            // readIntArray and readBooleanArray throw if the stored length is not n.
            1 -> {
                val int = parcel.readInt()
                val array = ParcelableSparseBooleanArray(int)
                val intArray = IntArray(int)
                val boolArray = BooleanArray(int)
                parcel.readIntArray(intArray)
                parcel.readBooleanArray(boolArray)
                for (i in 0 until int) {
                    array.put(intArray[i], boolArray[i])
                }
                array
            }
            // Same layout as case 1 but with int values. For example, n=1, keys [5] and values
            // [42] give the single entry 5→42.
            2 -> {
                val int = parcel.readInt()
                val array = ParcelableSparseIntArray(int)
                val intArray = IntArray(int)
                val intArray2 = IntArray(int)
                parcel.readIntArray(intArray)
                parcel.readIntArray(intArray2)
                for (i in 0 until int) {
                    array.put(intArray[i], intArray2[i])
                }
                array
            }
            // Five ints are read into a, c, d, e and b in that order. The writer must emit them in
            // this same sequence, which is not the field declaration order.
            3 -> {
                val info = ParcelableVolumeInfo()
                info.a = parcel.readInt()
                info.c = parcel.readInt()
                info.d = parcel.readInt()
                info.e = parcel.readInt()
                info.b = parcel.readInt()
                info
            }
            // The string is required: if a null string was written, the !! throws
            // NullPointerException.
            4 -> PaymentSessionKey(parcel.readString()!!)
            // Arguments are evaluated left to right, and that fixes the read order. Each nullable
            // Integer, FileModel and Boolean is preceded by an int flag: 0 means null and nothing
            // more is read. For example, flag 1 followed by 12 yields Integer 12. The Boolean
            // takes a second int after its flag, where 0 is false and any other value is true.
            // Strings need no flag because readString already encodes null.
            5 -> PhoneMaskResponse(if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()), parcel.readString(), if (parcel.readInt() == 0) null else FileModel.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else !(parcel.readInt() == 0), parcel.readString(), parcel.readString())
            // Reading is handed to the class's own Parcel constructor, as in cases 0, 9 and 12, so
            // the layout is whatever that constructor expects.
            6 -> PlaybackStateCompat(parcel)
            // Two Longs are read with readValue into b and then c. readValue stores a type tag
            // with each value, so either one can come back as null. The apply block returns the
            // selector itself.
            7 -> {
                val rangeSelector = RangeDateSelector().also {
                    it.b = parcel.readValue(Long::class.java.classLoader) as Long?
                }
                rangeSelector.apply {
                    c = parcel.readValue(Long::class.java.classLoader) as Long?
                }
            }
            // The style int comes before the float in the parcel but is the second constructor
            // argument. It is read into a local first so that the read order stays correct.
            8 -> {
                val ratingStyle = parcel.readInt()
                RatingCompat(parcel.readFloat(), ratingStyle)
            }
            9 -> ResponseInfo(parcel)
            // A null binder leaves the interface null. Otherwise queryLocalInterface returns an
            // object in this process when the binder is local; that object is used directly if it
            // is a ResultReceiverInterface. In every other case a ResultReceiverProxy is built
            // around the binder.
            10 -> {
                val receiver = ResultReceiver()
                val readStrongBinder = parcel.readStrongBinder()
                val stubValue = ConstantsHolder.value
                var receiverInterface = null as ResultReceiverInterface?
                if (readStrongBinder != null) {
                    val queryLocalInterface = readStrongBinder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                    receiverInterface = if (queryLocalInterface == null || queryLocalInterface !is ResultReceiverInterface) {
                        ResultReceiverProxy().also { it.binder = readStrongBinder }
                    } else queryLocalInterface
                }
                receiver.a = receiverInterface
                receiver
            }
            // One nullable Long, read with readValue, becomes a; apply returns the selector.
            11 -> {
                val singleSelector = SingleDateSelector()
                singleSelector.apply {
                    a = parcel.readValue(Long::class.java.classLoader) as Long?
                }
            }
            12 -> Slot(parcel)
            // createTypedArrayList reads a count followed by that many elements, each decoded with
            // yn.CREATOR. By Parcel's contract a negative count yields null, and that null is
            // stored in a.
            13 -> {
                val locationList = com.huawei.location.resp.Vw(0).also {
                    it.a = parcel.createTypedArrayList(com.huawei.location.resp.yn.CREATOR);
                }
                locationList
            }
            // The string for the Location constructor is read only when a is still null after
            // construction. If a is already set, no string is consumed, and the writer must leave
            // it out too or every later read shifts.
            14 -> {
                val locationResult = com.huawei.location.resp.yn(0).also {
                    if (it.a == null) {
                        it.a = Location(parcel.readString());
                    }
                }
                locationResult.apply {
                    a.setTime(parcel.readLong())
                    a.setElapsedRealtimeNanos(parcel.readLong())
                    // One byte is read and discarded so that the doubles that follow line up with
                    // the writer's layout.
                    parcel.readByte()
                    a.setLatitude(parcel.readDouble())
                    a.setLongitude(parcel.readDouble())
                    a.setAltitude(parcel.readDouble())
                    a.setSpeed(parcel.readFloat())
                    a.setBearing(parcel.readFloat())
                    a.setAccuracy(parcel.readFloat())
                    // These three floats are read only on API 26 and above. Writer and reader must
                    // both be on the same side of that level, or the extras bundle is read from
                    // the wrong offset.
                    if (Build.VERSION.SDK_INT >= 26) {
                        a.setVerticalAccuracyMeters(parcel.readFloat())
                        a.setSpeedAccuracyMetersPerSecond(parcel.readFloat())
                        a.setBearingAccuracyDegrees(parcel.readFloat())
                    }
                    // Passing this class's loader lets readBundle resolve parcelable classes
                    // stored in the extras.
                    a.setExtras(parcel.readBundle(com.huawei.location.resp.yn::class.java.classLoader));
                }
            }
            // readObjectHeader yields the object's end position, and the loop reads one field
            // header at a time until it gets there. Id 1 sets versionCode, id 2 sets extensionType
            // and id 3 sets bundle. Any field that never appears keeps its default from before the
            // loop: 0, or null for the bundle. The same pattern repeats in every case below.
            15 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var bundle = null as Bundle?;
                var versionCode = 0;
                var extensionType = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            extensionType = ParcelReader.readInt(parcel, header);
                        }
                        '\u0003' -> {
                            bundle = ParcelReader.readBundle(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                // Called with the header's end position once the loop stops, that is, once
                // dataPosition has reached or passed it.
                ParcelReader.checkEnd(parcel, end);
                GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle)
            }
            // Id 1 sets versionCode, id 2 sets the ParcelFileDescriptor read through its CREATOR,
            // and id 3 sets flags. The constructor takes them in id order.
            16 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var fileDescriptor = null as ParcelFileDescriptor?;
                var versionCode = 0;
                var flags = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            fileDescriptor = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR) as ParcelFileDescriptor?;
                        }
                        '\u0003' -> {
                            flags = ParcelReader.readInt(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                BitmapTeleporter(versionCode, fileDescriptor, flags)
            }
            // Id 1 sets uid and id 2 sets packageName. If they are absent, the object is built
            // with uid 0 and a null packageName.
            17 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var packageName = null as String?;
                var uid = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            uid = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            packageName = ParcelReader.readString(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ClientIdentity(uid, packageName)
            }
            // Id 1 is the available flag and id 2 is status. Both fall back to false and 0 when
            // absent.
            18 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var status = 0;
                var available = false;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            available = ParcelReader.readBoolean(parcel, header);
                        }
                        '\u0002' -> {
                            status = ParcelReader.readInt(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ModuleAvailabilityResponse(available, status)
            }
            // The ids run versionCode 1, namespace 2, value 3, but the constructor takes
            // versionCode, value, namespace. The locals are reordered at the call.
            19 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var namespace = null as String?;
                var value = 0;
                var versionCode = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            namespace = ParcelReader.readString(parcel, header);
                        }
                        '\u0003' -> {
                            value = ParcelReader.readInt(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                FavaDiagnosticsEntity(versionCode, value, namespace)
            }
            // Id 1 sets version and id 2 sets a typed list decoded with MethodInvocation.CREATOR.
            // Without id 2 the list passed on is null.
            20 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var invocations = null as ArrayList<MethodInvocation>?;
                var version = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            version = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            invocations = ParcelReader.readTypedList(parcel, header, MethodInvocation.CREATOR);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                TelemetryData(version, invocations)
            }
            // Only id 1 is recognised, as a PendingIntent read through its CREATOR. Every other id
            // is skipped, and the response may hold null.
            21 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var pendingIntent = null as PendingIntent?;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?;
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ModuleInstallIntentResponse(pendingIntent)
            }
            // Id 1 sets versionCode and id 2 sets a nested StringToIntConverter read with
            // StringToIntConverter.CREATOR. It stays null if absent.
            22 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var stringToIntConverter = null as StringToIntConverter?;
                var versionCode = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            stringToIntConverter = ParcelReader.readParcelable(parcel, header, StringToIntConverter.CREATOR) as StringToIntConverter?;
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                zaa(versionCode, stringToIntConverter)
            }
            // Id 1 sets versionCode, id 2 sets resultCode and id 3 sets an Intent via
            // Intent.CREATOR. The constructor takes them in id order.
            23 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var intent = null as Intent?;
                var resultCode = 0;
                var versionCode = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            resultCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0003' -> {
                            intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR) as Intent?;
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                com.google.android.gms.signin.internal.zaa(versionCode, resultCode, intent)
            }
            // Twelve ids map to twelve locals in constructor order. The ids 8 to 12 are written as
            // escape characters such as '\b' and '\n'. expirationTime is the only long and
            // defaults to 0L. scopes comes from a typed list of Scope. Every other field except
            // versionCode defaults to null.
            24 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var expirationTime = 0L;
                var id = null as String?;
                var idToken = null as String?;
                var email = null as String?;
                var displayName = null as String?;
                var photoUrl = null as Uri?;
                var serverAuthCode = null as String?;
                var obfuscatedIdentifier = null as String?;
                var scopes = null as ArrayList<Scope>?;
                var givenName = null as String?;
                var familyName = null as String?;
                var versionCode = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            id = ParcelReader.readString(parcel, header);
                        }
                        '\u0003' -> {
                            idToken = ParcelReader.readString(parcel, header);
                        }
                        '\u0004' -> {
                            email = ParcelReader.readString(parcel, header);
                        }
                        '\u0005' -> {
                            displayName = ParcelReader.readString(parcel, header);
                        }
                        '\u0006' -> {
                            photoUrl = ParcelReader.readParcelable(parcel, header, Uri.CREATOR) as Uri?;
                        }
                        '\u0007' -> {
                            serverAuthCode = ParcelReader.readString(parcel, header);
                        }
                        '\b' -> {
                            expirationTime = ParcelReader.readLong(parcel, header);
                        }
                        '\t' -> {
                            obfuscatedIdentifier = ParcelReader.readString(parcel, header);
                        }
                        '\n' -> {
                            scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                        }
                        '\u000b' -> {
                            givenName = ParcelReader.readString(parcel, header);
                        }
                        '\u000c' -> {
                            familyName = ParcelReader.readString(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, scopes, givenName, familyName)
            }
            // Id 1 sets a typed list of Feature, id 2 sets urgent, id 3 sets sessionId and id 4
            // sets callingPackage. When absent they stay null, false, null and null.
            25 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var features = null as ArrayList<Feature>?;
                var sessionId = null as String?;
                var callingPackage = null as String?;
                var urgent = false;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            features = ParcelReader.readTypedList(parcel, header, Feature.CREATOR);
                        }
                        '\u0002' -> {
                            urgent = ParcelReader.readBoolean(parcel, header);
                        }
                        '\u0003' -> {
                            sessionId = ParcelReader.readString(parcel, header);
                        }
                        '\u0004' -> {
                            callingPackage = ParcelReader.readString(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ApiFeatureRequest(features, urgent, sessionId, callingPackage)
            }
            // Id 1 sets sessionId and id 2 sets unregisterListener, with defaults 0 and false.
            26 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var sessionId = 0;
                var unregisterListener = false;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            sessionId = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            unregisterListener = ParcelReader.readBoolean(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ModuleInstallResponse(sessionId, unregisterListener)
            }
            // Id 1 sets index and id 2 sets a typed list decoded with zac.CREATOR. That is the
            // same class this creator builds for the default type.
            27 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var entries = null as ArrayList<zac>?;
                var index = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            index = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            entries = ParcelReader.readTypedList(parcel, header, zac.CREATOR);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                StringToIntConverter(index, entries)
            }
            // Ids 1 to 5 fill sessionId, installState, bytesDownloaded, totalBytes and errorCode.
            // The two byte counts use readLongObject into nullable Longs, so they stay null when
            // absent, while the ints default to 0.
            28 -> {
                val end = ParcelReader.readObjectHeader(parcel);
                var bytesDownloaded = null as Long?;
                var totalBytes = null as Long?;
                var errorCode = 0;
                var sessionId = 0;
                var installState = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            sessionId = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            installState = ParcelReader.readInt(parcel, header);
                        }
                        '\u0003' -> {
                            bytesDownloaded = ParcelReader.readLongObject(parcel, header);
                        }
                        '\u0004' -> {
                            totalBytes = ParcelReader.readLongObject(parcel, header);
                        }
                        '\u0005' -> {
                            errorCode = ParcelReader.readInt(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode)
            }
            else -> {
                // Reached for every type outside 0 to 28. The ids run versionCode 1, key 2, value
                // 3, but the constructor takes versionCode, value, key.
                val end = ParcelReader.readObjectHeader(parcel);
                var key = null as String?;
                var versionCode = 0;
                var value = 0;
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt();
                    when (header.toChar()) {
                        '\u0001' -> {
                            versionCode = ParcelReader.readInt(parcel, header);
                        }
                        '\u0002' -> {
                            key = ParcelReader.readString(parcel, header);
                        }
                        '\u0003' -> {
                            value = ParcelReader.readInt(parcel, header);
                        }
                        else -> {
                            ParcelReader.skipField(parcel, header);
                        }
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                zac(versionCode, value, key)
            }
        }
    }
}
