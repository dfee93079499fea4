/*
 * Builds a LoyaltyCard from a bonus balance response, filling only the bonus fields and the
 * applicable percent.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.LoyaltyBonusBalanceResponse
import com.torletor.kmp.profile.repository.LoyaltyCard

internal class LoyaltyBonusBalanceMapper : Mapper<LoyaltyCard, LoyaltyBonusBalanceResponse> {
    override fun map(input: LoyaltyBonusBalanceResponse): LoyaltyCard =
        LoyaltyCard(
            isProUser = false,
            isBonusGameEligible = false,
            isNewLoyaltyProgramMember = false,
            bonusPoints = input.points,
            bonusPointsToExpire = input.pointsToExpire,
            bonusExpiration = input.expirationDate?.toString(),
            applicablePercent = input.applicablePercent,
            stampsPoints = 0,
            stampsExpiration = null,
            firstName = "",
            lastName = "",
            email = "",
            birthday = null,
            isBirthdayEditable = false,
        )
}
