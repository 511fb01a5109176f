package unnamed

import android.os.Parcel
import android.os.Parcelable

/** Reads a Parcelable back from the bytes that a Parcel was marshalled to. */
object SerializationHelper {
    @JvmStatic
    fun <T> deserialize(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
