/*
 * Discount display flag with the discount as text; defaults off and blank.
 */
package com.torletor.platform.entity.toggles

data class DiscountPickupConfig(
    val displayDiscount: Boolean = false,
    val discount: String = ""
)
