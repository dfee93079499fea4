package com.torletor.platform.startpage.startpage

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements

sealed interface AchievementsViewState {

    data object None : AchievementsViewState

    data object Loading : AchievementsViewState

    data class Success(
        val isNewLoyaltyProgramMember: Boolean,
        val isNeedIndication: Boolean,
        val selectCategoryTitle: String,
        val selectCategoryDescription: String,
        val currentMonthNumber: String,
        val nextMonthNumber: String,
        val displayCurrentMonthLoyaltyLevel: Int,
        val monthLevelCircleTitle: String,
        val currentMonthNameCased: String,
        val currentMonthNameNominative: String,
        val needToSpendTitle: String,
        val isAchievementsCompleted: Boolean,
        val categories: List<LoyaltyAchievements.CategoryProgress>,
        val isAchievementsFetchError: Boolean,
        val isAchievementsLoading: Boolean,
        val pointsCount: String,
        val stampsCount: String,
        val achievementsResources: AchievementsResources,
        val showBonusCardsRedesignQr: Boolean,
        val isLoyaltyVisible: Boolean,
        val isAuthorizedAndBlockedInBi: Boolean,
    ) : AchievementsViewState {
        val hasLoyaltyBadgesData: Boolean get() = categories.isNotEmpty()

        data class AchievementsResources(
            val stampsTitleColor: Int,
            val pointsTitleColor: Int,
            val stampsIcon: Int,
            val pointsIcon: Int,
        )
    }
}
