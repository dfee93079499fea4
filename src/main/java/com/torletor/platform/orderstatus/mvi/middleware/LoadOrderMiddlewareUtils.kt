/*
 * Turns a Float into plain decimal text without trailing zeros: 100f gives "100", 0f gives "0".
 */
package com.torletor.platform.orderstatus.mvi.middleware

import java.math.BigDecimal
import java.math.BigInteger

internal fun Float.toAnalyticsValue(): String =
    BigDecimal(toString())
        .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
        .toPlainString()
