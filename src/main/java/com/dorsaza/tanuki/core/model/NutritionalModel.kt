/*
 * Parcelable holder of eight nutrition values, all doubles. Serialization is written by hand:
 * writeToParcel and the CREATOR companion walk the same fixed field order, and that order is the
 * only contract between them.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable

data class NutritionalModel(
    val fatPer100: Double,
    val fatPerUnit: Double,
    val proteinsPer100: Double,
    val proteinsPerUnit: Double,
    val carbohydratesPer100: Double,
    val carbohydratesPerUnit: Double,
    val caloriesPer100: Double,
    val caloriesPerUnit: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores bare values without keys, so reordering these writes without matching
     * createFromParcel would swap numbers silently; for example, a fatPer100 of 12.0 would be read
     * back as fatPerUnit.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(fatPer100)
        parcel.writeDouble(fatPerUnit)
        parcel.writeDouble(proteinsPer100)
        parcel.writeDouble(proteinsPerUnit)
        parcel.writeDouble(carbohydratesPer100)
        parcel.writeDouble(carbohydratesPerUnit)
        parcel.writeDouble(caloriesPer100)
        parcel.writeDouble(caloriesPerUnit)
    }

    companion object CREATOR : Parcelable.Creator<NutritionalModel> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this list must follow
         * the write order above.
         */
        override fun createFromParcel(parcel: Parcel): NutritionalModel {
            return NutritionalModel(
                fatPer100 = parcel.readDouble(),
                fatPerUnit = parcel.readDouble(),
                proteinsPer100 = parcel.readDouble(),
                proteinsPerUnit = parcel.readDouble(),
                carbohydratesPer100 = parcel.readDouble(),
                carbohydratesPerUnit = parcel.readDouble(),
                caloriesPer100 = parcel.readDouble(),
                caloriesPerUnit = parcel.readDouble()
            )
        }

        /**
         * Called by Parcel when it unmarshals arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<NutritionalModel?> {
            return arrayOfNulls(size)
        }
    }
}
