/*
 * A payment method's benefit text with an optional background colour, parcelled as two strings in
 * order: text, then backgroundColor.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

data class AllowedPaymentMethodModelBenefit(
	val text: String,
	val backgroundColor: String?
): Parcelable {
	class Creator: Parcelable.Creator<AllowedPaymentMethodModelBenefit> {
		override fun createFromParcel(parcel: Parcel): AllowedPaymentMethodModelBenefit {
			// text uses !! and throws if it reads back null, while backgroundColor stays nullable
			// because writeString(null) reads back as null.
			return AllowedPaymentMethodModelBenefit(
				parcel.readString()!!,
				parcel.readString()
			)
		}
	
		override fun newArray(size: Int): Array<AllowedPaymentMethodModelBenefit?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(text)
		dest.writeString(backgroundColor)
	}
	
	companion object{
		@JvmField val CREATOR: Parcelable.Creator<AllowedPaymentMethodModelBenefit> = Creator()
	}
}
