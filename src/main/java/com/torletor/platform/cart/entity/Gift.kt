/*
 * Immutable record of a gift linked to a promotion by integer id; every field is non-null and
 * takes part in equality.
 */
package com.torletor.platform.cart.entity

data class Gift(
    val promoactionId: Int,
    val id: String,
    val freeDelivery: Boolean,
    val showInSmallCart: Boolean,
    val textHead: String,
    val description: String,
    val name: String,
    val slug: String,
    val goodsCategoryId: String,
    val imageUrl: String
)
