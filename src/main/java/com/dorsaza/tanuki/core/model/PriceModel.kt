/*
 * Represents an amount with a currency label, supports adding and subtracting prices, and formats
 * them through valueWithCurrency.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.CrashReporter

@Parcelize
data class PriceModel(
    val value: Double,
    var currency: String = ""
) : Parcelable {

    /**
     * A mismatch is only reported, not thrown, so the arithmetic still runs and the result keeps
     * the left operand's currency.
     */
    private fun checkCurrency(rhs: PriceModel) {
        if (currency != rhs.currency) {
            CrashReporter.report(IllegalStateException("Arithmetic on different currencies"))
        }
    }

    operator fun minus(rhs: PriceModel): PriceModel {
        checkCurrency(rhs)
        return copy(value = this.value - rhs.value)
    }

    operator fun plus(rhs: PriceModel): PriceModel {
        checkCurrency(rhs)
        return copy(value = this.value + rhs.value)
    }

    /**
     * Uses precision 0, so 12.6 with currency "X" prints "13 X".
     */
    override fun toString() = this.value.valueWithCurrency(currency)
    fun toString(precision: Int) = this.value.valueWithCurrency(
        currency, precision = precision
    )
}
