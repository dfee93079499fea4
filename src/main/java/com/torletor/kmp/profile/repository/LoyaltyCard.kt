/*
 * Immutable loyalty card snapshot holding bonus points, stamps and the holder's details, where
 * expiration fields and birthday may be null.
 */
package com.torletor.kmp.profile.repository

/**
 * Bonus points are Float while stamps and applicablePercent are Int, and all dates stay unparsed
 * strings.
 */
data class LoyaltyCard(
    val isProUser: Boolean,
    val isBonusGameEligible: Boolean,
    val isNewLoyaltyProgramMember: Boolean,
    val bonusPoints: Float,
    val bonusPointsToExpire: Float?,
    val bonusExpiration: String?,
    val applicablePercent: Int,
    val stampsPoints: Int,
    val stampsExpiration: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val birthday: String?,
    val isBirthdayEditable: Boolean,
)
