/*
 * Immutable value for a referral promocode offer holding a discount, a minimum price, bonus terms
 * and a forward message. The generated equals compares all seven fields, and hashCode and toString
 * are written by hand over the same seven, so equal instances still hash alike.
 */
package com.torletor.platform.entity.refferal

data class RefferalPromocode(
    val discount: Int,
    val minPrice: Int,
    val promocode: String,
    val description: String?,
    val bonusDescription: String?,
    val bonusDiscount: Int,
    val refferalForwardMessage: String
) {
    // Hash and text follow the promocode-first field order, not the constructor order.
    override fun hashCode(): Int {
        var result = promocode.hashCode()
        result = result * 31 + discount.hashCode()
        // A null description adds 0 to the running hash before the next multiply by 31.
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + minPrice.hashCode()
        result = result * 31 + bonusDiscount.hashCode()
        result = result * 31 + (bonusDescription?.hashCode() ?: 0)
        result = result * 31 + refferalForwardMessage.hashCode()
        return result
    }

    override fun toString(): String =
        "RefferalPromocode(promocode=$promocode, discount=$discount, description=$description, " +
            "minPrice=$minPrice, bonusDiscount=$bonusDiscount, bonusDescription=$bonusDescription, " +
            "refferalForwardMessage=$refferalForwardMessage)"
}
