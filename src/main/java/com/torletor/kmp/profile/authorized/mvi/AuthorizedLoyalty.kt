/*
 * Immutable loyalty snapshot: status flags plus nested bonus and stamp balances, all compared
 * field by field as data classes.
 */
package com.torletor.kmp.profile.authorized.mvi

data class AuthorizedLoyalty(
    val isProUser: Boolean,
    val isBonusGameEligible: Boolean,
    val isNewLoyaltyProgramMember: Boolean,
    val bonuses: Bonus,
    val stamps: Stamps,
) {
    /**
     * Bonus points are fractional, while the expiring amount and its date are nullable.
     */
    data class Bonus(
        val points: Float,
        val pointsToExpire: Float?,
        val expiration: String?,
        val applicablePercent: Int,
    )

    data class Stamps(
        val points: Int,
        val expiration: String?,
    )
}
