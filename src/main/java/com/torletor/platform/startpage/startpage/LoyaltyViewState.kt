/*
 * Combines the achievements and bonus-card states into one loyalty section state.
 */
package com.torletor.platform.startpage.startpage

data class LoyaltyViewState(
    val achievementsViewState: AchievementsViewState,
    val bonusCardsViewState: BonusCardsViewState,
)
