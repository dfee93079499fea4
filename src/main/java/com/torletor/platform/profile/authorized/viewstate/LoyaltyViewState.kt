/*
 * Immutable snapshot of the profile's loyalty block: top-level flags, onboarding markers and a
 * scroll target, plus bonus and stamp parts that each pair a balance with a label, a subtitle and
 * an expiry-indicator flag.
 */
package com.torletor.platform.profile.authorized.viewstate

data class LoyaltyViewState(
    val isProUser: Boolean,
    val isBonusGameEligible: Boolean,
    val isNewLoyaltyProgramMember: Boolean,
    val bonuses: Bonus,
    val stamps: Stamps,
    val collectSelectCategoriesPosition: Boolean,
    val collectBonusPosition: Boolean,
    val collectStampsPosition: Boolean,
    val scrollToPosition: Int
) {
    data class Bonus(
        val balance: Int,
        val plural: String,
        val subTitle: String,
        val expiringBonusesIndicatorIsVisible: Boolean
    )

    data class Stamps(
        val balance: Int,
        val plural: String,
        val subTitle: String,
        val expiringStampsIndicatorIsVisible: Boolean
    )
}
