/*
 * Reports whether value, rounded half-up to scale digits, keeps a fraction; 3.999 at scale 2 gives
 * false.
 */
package com.lansatec.core.price

import java.math.BigDecimal
import java.math.RoundingMode

fun hasFractionalPart(scale: Int, value: BigDecimal): Boolean {
    return value.setScale(scale, RoundingMode.HALF_UP).remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) != 0
}
