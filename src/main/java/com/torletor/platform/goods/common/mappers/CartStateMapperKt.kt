@file:JvmName("CartStateMapperKt")

package com.torletor.platform.goods.common.mappers

import java.math.BigDecimal

// Weight limit below which the per-kilogram price hint is shown.
val PARAM_MAX_WEIGHT_NET: BigDecimal = BigDecimal.ONE
