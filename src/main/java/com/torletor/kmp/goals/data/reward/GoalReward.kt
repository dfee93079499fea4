/*
 * Models a redeemable goal reward as one of three kinds, each sharing a gift id, an optional end
 * date and a redemption state.
 */
package com.torletor.kmp.goals.data.reward

sealed interface GoalReward {
    val giftId: Long
    val endDateIso: String?
    val isRedeemed: Boolean

    /**
     * The promocode and barcode variants carry the same fields; only the subtype differs.
     */
    data class Promocode(
        override val giftId: Long,
        val code: String,
        val discount: GoalRewardDiscount,
        override val endDateIso: String?,
        override val isRedeemed: Boolean,
    ) : GoalReward

    data class Barcode(
        override val giftId: Long,
        val code: String,
        val discount: GoalRewardDiscount,
        override val endDateIso: String?,
        override val isRedeemed: Boolean,
    ) : GoalReward

    /**
     * A bonus holds an amount string instead of a code and discount.
     */
    data class Bonus(
        override val giftId: Long,
        val amount: String,
        override val endDateIso: String?,
        override val isRedeemed: Boolean,
    ) : GoalReward
}
