package com.torletor.kmp.profile.data

import com.gateway.api.v1.LoyaltyBonusBalanceResponse
import com.torletor.kmp.profile.repository.LoyaltyCard

/**
 * Fills only the balance fields from this response.
 */
internal class LoyaltyBonusBalanceMapper : Mapper<LoyaltyCard, LoyaltyBonusBalanceResponse> {
    /**
     * Every field this response lacks is set to a fixed default: false, 0, null or an empty
     * string.
     */
    override fun map(input: LoyaltyBonusBalanceResponse): LoyaltyCard =
        LoyaltyCard(
            isUserPro = false,
            isBonusGameChoice = false,
            isNewLoyaltyProgramMember = false,
            bonusPoints = input.points,
            bonusExpiredPoints = input.pointsToExpire,
            bonusExpirationDate = input.expirationDate?.toString(),
            applicablePercent = input.applicablePercent,
            eggsPoints = 0,
            eggsExpirationDate = null,
            firstName = "",
            lastName = "",
            emailAddress = "",
            dob = null,
            isBirthdayEditAvaliable = false,
        )
}
