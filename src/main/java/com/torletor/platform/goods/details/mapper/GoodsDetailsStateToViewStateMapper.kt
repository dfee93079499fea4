package com.torletor.platform.goods.details.mapper

import java.math.BigDecimal

/**
 * The scale is 0, so compare it with compareTo, because BigDecimal.equals also checks scale.
 */
internal val PARAM_MAX_WEIGHT_NET = BigDecimal(1)
