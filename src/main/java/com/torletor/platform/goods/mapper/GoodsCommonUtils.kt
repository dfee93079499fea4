/*
 * Module-internal BigDecimal constants holding 100 and 1,000 for the goods mappers.
 */
package com.torletor.platform.goods.mapper

import java.math.BigDecimal

internal val HUNDRED = BigDecimal(100)
internal val THOUSAND = BigDecimal(1_000)
