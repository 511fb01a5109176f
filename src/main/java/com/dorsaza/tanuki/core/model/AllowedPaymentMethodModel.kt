/*
 * A payment method option that lists and parcels itself by hand, writing its fields in a fixed
 * order that the nested Creator reads back in the same order. Each nullable member is preceded by
 * an int flag, 0 for absent and 1 for present, so the reader knows whether to decode it. The icon
 * position travels as its enum name. The isSelected flag lives outside the constructor and is
 * never written.
 */
package com.dorsaza.tanuki.core.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import unnamed.ItemModel

class AllowedPaymentMethodModel(
	val id: Int,
	val title: String,
	val systemName: String,
	val image: FileModel?,
	val icon: FileModel?,
	val iconPosition: PaymentMethodIconPosition = PaymentMethodIconPosition.RIGHT,
	val button: AllowedPaymentMethodModelButtonState?,
	val benefit: AllowedPaymentMethodModelBenefit?
) : Parcelable, ItemModel{
	
	
	
	/**
	 * Not part of the parcel, so a copy rebuilt by Creator always starts unselected.
	 */
	var isSelected: Boolean = false
	
	class Creator: Parcelable.Creator<AllowedPaymentMethodModel> {
		override fun createFromParcel(parcel: Parcel): AllowedPaymentMethodModel {
			// Each readInt() consumes the presence flag written just before a nullable field; if
			// the order here drifts from writeToParcel, later reads decode the wrong bytes.
			// valueOf throws if the stored name matches no PaymentMethodIconPosition constant.
			return AllowedPaymentMethodModel(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel),
				if (parcel.readInt() == 0) null else parcelableCreator<FileModel>().createFromParcel(parcel),
				PaymentMethodIconPosition.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else parcelableCreator<AllowedPaymentMethodModelButtonState>().createFromParcel(parcel),
				if (parcel.readInt() == 0) null else AllowedPaymentMethodModelBenefit.CREATOR.createFromParcel(parcel)
			)
		}
		
		override fun newArray(size: Int): Array<AllowedPaymentMethodModel?> {
			return arrayOfNulls(size)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeInt(id)
			writeString(title)
			writeString(systemName)
			
			// 0 tells createFromParcel to return null without reading a FileModel; 1 means the
			// nested fields follow.
			if(image == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				image.writeToParcel(this, flags)
			}
			
			if(icon == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				icon.writeToParcel(this, flags)
			}
			
			
			// Stored by name so createFromParcel can restore it with valueOf.
			writeString(iconPosition.name)
			
			if(button == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				button.writeToParcel(this, flags)
			}
			
			if(benefit == null) {
				writeInt(0)
			}
			else {
				writeInt(1)
				benefit.writeToParcel(this, flags)
			}
		}
	}
	
	companion object{
		@JvmField val CREATOR: Parcelable.Creator<AllowedPaymentMethodModel> = Creator()
	}
}
