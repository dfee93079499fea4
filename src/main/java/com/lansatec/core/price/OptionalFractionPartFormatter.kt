/*
 * Formats a price with no decimals when its rounded value is whole, and otherwise with exactly
 * scale fraction digits.
 */
package com.lansatec.core.price

import java.math.BigDecimal

object OptionalFractionPartFormatter {
    fun format(scale: Int, value: BigDecimal): String {
        // At scale 2, 12.5 takes "#,0.00" and prints "12,50", while 12.001 rounds to whole and
        // prints "12".
        val pattern = when {
            !hasFractionalPart(scale, value) -> "#,0"
            scale == 2 -> "#,0.00"
            else -> buildString {
                append("#,0")

                if (scale > 0) {
                    append('.')

                    for (i in 1..scale) {
                        append('0')
                    }
                }
            }
        }

        return PriceFormatter.create(pattern).format(value)
    }
}
