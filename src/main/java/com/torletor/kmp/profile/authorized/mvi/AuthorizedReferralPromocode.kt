/*
 * Plain class with hand-written equals, hashCode and toString covering all seven properties.
 * Instances compare by value like a data class, but get no copy or component functions. Equal
 * instances always hash alike, because both methods read the same fields.
 */
package com.torletor.kmp.profile.authorized.mvi

class AuthorizedReferralPromocode(
    val discount: Int,
    val minPrice: Int,
    val promocode: String,
    val description: String?,
    val bonusDescription: String?,
    val bonusDiscount: Int,
    val forwardMessage: String,
) {

    /**
     * The field order here only decides which mismatch ends the check first. It does not change
     * the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizedReferralPromocode) return false
        if (promocode != other.promocode) return false
        if (discount != other.discount) return false
        if (description != other.description) return false
        if (minPrice != other.minPrice) return false
        if (bonusDiscount != other.bonusDiscount) return false
        if (bonusDescription != other.bonusDescription) return false
        if (forwardMessage != other.forwardMessage) return false
        return true
    }

    /**
     * Combines fields with multiplier 31, and null strings contribute 0. For example, with only
     * promocode hash h and discount 5 it would give h*31+5.
     */
    override fun hashCode(): Int {
        var result = promocode.hashCode()
        result = result * 31 + discount.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + minPrice.hashCode()
        result = result * 31 + bonusDiscount.hashCode()
        result = result * 31 + (bonusDescription?.hashCode() ?: 0)
        result = result * 31 + forwardMessage.hashCode()
        return result
    }

    /**
     * Lists fields in the same order as equals, not constructor order.
     */
    override fun toString(): String =
        "AuthorizedReferralPromocode(promocode=$promocode, discount=$discount, description=$description, " +
            "minPrice=$minPrice, bonusDiscount=$bonusDiscount, bonusDescription=$bonusDescription, " +
            "forwardMessage=$forwardMessage)"
}
