/*
 * Holds a shared BigDecimal constant for this mapper package.
 */
package com.torletor.platform.goods.entity.mapper

import java.math.BigDecimal

internal val THOUSAND = BigDecimal("1000")
