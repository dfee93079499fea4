/*
 * One quantity discount tier from quantityStart to quantityEnd, with its price kept as a
 * BigDecimal and also as a preformatted string and parts.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.android.entity.PriceParts
import java.math.BigDecimal

data class QuantityDiscountPromoData(
    val quantityStart: Int,
    val quantityEnd: Int,
    val name: String,
    val price: BigDecimal,
    val discount: String,
    val isSelected: Boolean,
    val nameForButton: String,
    val priceString: String,
    val priceParts: PriceParts,
)
