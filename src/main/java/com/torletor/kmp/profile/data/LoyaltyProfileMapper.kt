/*
 * Converts a loyalty profile response into a LoyaltyCard and normalises the birthday, bonus,
 * stamps and first name along the way. The birthday instant is read as a UTC date. Missing bonus
 * and stamps blocks fall back to zero points and null expirations.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.LoyaltyProfileResponse
import com.torletor.kmp.profile.repository.LoyaltyCard
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class LoyaltyProfileMapper : Mapper<LoyaltyCard, LoyaltyProfileResponse> {
    override fun map(input: LoyaltyProfileResponse): LoyaltyCard {
        val date = input.dateOfBirth.toLocalDateTime(TimeZone.UTC).date
        // A year of 1 or lower means no birthday and gives null. Any other date becomes its ISO
        // string, for example 1990-05-14.
        val normalizedDate = if (date.year <= 1) null else date.toString()

        val isUserPro = input.isUserPro
        val isBonusGameChoice = input.isBonusGameChoice
        val isNewLoyaltyProgramMember = input.isNewLoyaltyProgramMember

        // A missing bonus block gives 0 points, while the points to expire stay null.
        val bonusPoints = input.bonus?.points ?: 0f
        val bonusExpiredPoints = input.bonus?.pointsToExpire

        val bonusExpirationDate = input.bonus?.expirationDate?.toString()

        val eggPoints = input.stamps?.points ?: 0
        val eggExpirationDate = input.stamps?.expirationDate?.toString()

        // A first name containing a question mark is replaced with an empty string, and other
        // names pass through unchanged.
        val firstName = input.firstName.let { if (it.contains("?")) "" else it }
        val lastName = input.lastName
        val emailAddress = input.emailAddress
        val isBirthdayEditAvaliable = input.isBirthdayEditAvaliable
        return LoyaltyCard(
            isProUser = isUserPro,
            isBonusGameEligible = isBonusGameChoice,
            isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
            bonusPoints = bonusPoints,
            bonusPointsToExpire = bonusExpiredPoints,
            bonusExpiration = bonusExpirationDate,
            applicablePercent = 100,
            stampsPoints = eggPoints,
            stampsExpiration = eggExpirationDate,
            firstName = firstName,
            lastName = lastName,
            email = emailAddress,
            birthday = normalizedDate,
            isBirthdayEditable = isBirthdayEditAvaliable,
        )
    }
}
