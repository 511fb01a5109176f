/*
 * Formats a Double as a rounded number followed by a space and the currency, clamping negative
 * amounts to zero.
 */
@file:JvmName("PriceModelKt")

package com.dorsaza.tanuki.core.model

import java.text.DecimalFormat

fun Double.valueWithCurrency(currency: String, precision: Int = 0): String {
    // Precision 2 builds "0.00", so 3.5 prints "3.50". Negative values print as 0.
    var precisionString = "0"
    if (precision > 0) {
        precisionString += "."
        repeat(precision) {
            precisionString += "0"
        }
    }

    // The pattern takes the default locale's decimal separator and half-even rounding.
    val df = DecimalFormat(precisionString)
    val price = if (this < 0) 0.0 else this
    val priceValue = df.format(price)
    return "$priceValue $currency"
}
