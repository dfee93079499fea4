/*
 * Pairs a flag for showing a pickup discount with the discount text.
 */
package com.torletor.kmp.startpage.data

data class PickupDiscountConfiguration(
    val displayDiscount: Boolean,
    val discount: String,
)
