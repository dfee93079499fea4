/*
 * Picks one balance subtitle from the brand's policy, the bonus and stamps data, and two
 * suppression flags. PAYMENT_PERCENT looks only at the bonus. GAME_AND_STAMPS weighs bonus
 * presence and expiry against whether stamps are visible. Missing profile parts count as zero
 * points and no expiry date.
 */
package com.torletor.platform.loyalty.balance

import com.torletor.platform.application.type.brand.BonusBalanceSubtitlePolicy
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile

object BonusSubtitleRules {
    fun calculate(
        policy: BonusBalanceSubtitlePolicy,
        bonus: LoyaltyProfile.Bonus?,
        stamps: LoyaltyProfile.Stamps?,
        isStampsSuppressed: Boolean,
        isBonusSuppressed: Boolean
    ): BonusSubtitle = when (policy) {
        BonusBalanceSubtitlePolicy.PAYMENT_PERCENT -> calculatePayUpToPercent(bonus)
        // Stamps are hidden only when stamps are not suppressed and the bonus is suppressed. Every
        // other combination of the two flags leaves them visible.
        BonusBalanceSubtitlePolicy.GAME_AND_STAMPS -> calculateStampsAndBonusGame(
            bonus = bonus,
            stamps = stamps,
            isStampsVisible = !(!isStampsSuppressed && isBonusSuppressed),
        )
    }

    /**
     * For brands with [BonusBalanceSubtitlePolicy.PAYMENT_PERCENT].
     * - value > 0, no expire -> payUpToNN%
     * - value > 0, value expires -> expiringLines
     * - value == 0 -> zeroBalance (expire value doesn't matter)
     */
    private fun calculatePayUpToPercent(
        bonus: LoyaltyProfile.Bonus?,
    ): BonusSubtitle {
        // toInt truncates, so 0.7 points counts as no bonus and gives ZeroBalance.
        val isBonusExist: Boolean = (bonus?.points ?: 0F).toInt() != 0
        val isBonusExpiring: Boolean = bonus?.expirationDate != null
        return when {
            !isBonusExist -> BonusSubtitle.ZeroBalance
            // This branch is reached only when bonus is non-null, since null gives 0 points, and
            // when its expirationDate is set. The !! operators rely on both.
            isBonusExpiring -> BonusSubtitle.Expiring(
                pointsToExpire = bonus?.pointsToExpire ?: 0F,
                expirationDate = bonus!!.expirationDate!!
            )

            else -> BonusSubtitle.PayUpToPercent(bonus?.applicablePercent ?: 100)
        }
    }

    private fun calculateStampsAndBonusGame(
        bonus: LoyaltyProfile.Bonus?,
        stamps: LoyaltyProfile.Stamps?,
        isStampsVisible: Boolean
    ): BonusSubtitle {
        val isBonusExist: Boolean = (bonus?.points ?: 0F).toInt() != 0
        // The elvis operator binds tighter than >, so this reads (points ?: 0) > 0.
        val isStampsExist: Boolean = stamps?.points ?: 0 > 0
        val isBonusExpiring: Boolean = bonus?.expirationDate != null
        val isStampsExpiring: Boolean = stamps?.expirationDate != null
        return when {
            // there is no bonus and stamps are visible
            !isBonusExist && isStampsVisible -> {
                if (isStampsExist && isStampsExpiring) BonusSubtitle.StampsExpiring
                else BonusSubtitle.None
            }

            // there is no bonus
            !isBonusExist -> BonusSubtitle.BonusGameAvailable

            // there is no expiring bonus
            !isBonusExpiring -> {
                // The bonus exists and does not expire. Expiring stamps show StampsExpiring when
                // stamps are visible and BonusGameAvailable when they are hidden. Stamps that
                // exist but do not expire give None.
                when {
                    isStampsVisible && isStampsExist && isStampsExpiring -> BonusSubtitle.StampsExpiring
                    isStampsExist && isStampsExpiring -> BonusSubtitle.BonusGameAvailable
                    else -> BonusSubtitle.None
                }
            }

            // there is expiring bonus
            else -> BonusSubtitle.Expiring(
                pointsToExpire = bonus?.pointsToExpire ?: 0F,
                expirationDate = bonus!!.expirationDate!!
            )
        }
    }
}
