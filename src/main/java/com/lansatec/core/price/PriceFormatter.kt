/*
 * Builds price DecimalFormats that group by three with a no-break space, use a comma decimal mark
 * and round half-up.
 */
package com.lansatec.core.price

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object PriceFormatter {
    fun create(pattern: String = "#,0.00", priceDecimals: Int? = null): DecimalFormat {
        return DecimalFormat(
            pattern,
            DecimalFormatSymbols().apply {
                groupingSeparator = '\u00A0'
                decimalSeparator = ','
            }
        ).apply {
            groupingSize = 3
            roundingMode = RoundingMode.HALF_UP
            // priceDecimals can only lower the pattern's fraction digits; with the default pattern
            // and 1, 2.345 prints "2,3".
            priceDecimals?.let { maximumFractionDigits = minOf(maximumFractionDigits, it) }
        }
    }
}
