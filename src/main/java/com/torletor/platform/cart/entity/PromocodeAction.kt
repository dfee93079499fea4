/*
 * Describes a promo code action: its discount with an optional discount type, a free-delivery flag
 * and a minimum cost.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class PromocodeAction(val id: String,
                           val discount: BigDecimal,
                           val discountType: PromocodeDiscountType?,
                           val freeDelivery: Boolean,
                           val minCost: BigDecimal)
