package com.torletor.platform.goods.android.mapper

import java.math.BigDecimal

/**
 * A BigDecimal, so arithmetic with weights and prices stays exact.
 */
private val PARAM_MAX_WEIGHT_NET = BigDecimal(1)
