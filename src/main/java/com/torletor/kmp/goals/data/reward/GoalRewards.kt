/*
 * Builds coupon rewards from a gift with a non-blank code, one for each display flag that is set.
 */
package com.torletor.kmp.goals.data.reward

import com.torletor.kmp.goals.data.goal.GoalGiftData

internal fun GoalGiftData.couponRewards(kind: GoalRewardDiscount.Kind): List<GoalReward> {
    // A null, empty or blank code returns an empty list early.
    val rewardCode = value?.takeIf { it.isNotBlank() } ?: return emptyList()
    val discount = GoalRewardDiscount(reward, kind)

    // With both flags set, the list holds the promocode and then the barcode, sharing one code and
    // discount.
    return listOf(
        GoalReward.Promocode(
            giftId = id,
            code = rewardCode,
            discount = discount,
            endDateIso = endDateIso,
            isRedeemed = isRedeemed,
        ).takeIf { showAsPromocode },
        GoalReward.Barcode(
            giftId = id,
            code = rewardCode,
            discount = discount,
            endDateIso = endDateIso,
            isRedeemed = isRedeemed,
        ).takeIf { showAsBarcode },
    ).filterNotNull()
}
