package com.torletor.platform.startpage.startpage

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements

sealed interface AchievementsViewState {

    data object None : AchievementsViewState

    data object Loading : AchievementsViewState

    data class Success(
        val isAchievementsFetched: Boolean,
        val isNeedIndication: Boolean,
        val selectCategoryTitle: String,
        val selectCategoryDescription: String,
        val currentMonthNumber: String,
        val nextMonthNumber: String,
        val monthLevelNumber: Int,
        val monthLevelCircleTitle: String,
        val monthLevelTitle: String,
        val monthClaim: String,
        val needToSpendTitle: String,
        val isAchievementsCompleted: Boolean,
        val categories: List<LoyaltyAchievements.CategoryProgress>,
        val isAchievementsFetchError: Boolean,
        val isAchievementsLoading: Boolean,
        val pointsCount: String,
        val stampsCount: String,
        val resources: AchievementsResources,
        val showBonusCardsRedesignQr: Boolean,
        val isLoyaltyVisible: Boolean,
        val isAuthorizedAndBlockedInBi: Boolean,
    ) : AchievementsViewState {
        val isNewLoyaltyProgramMember: Boolean get() = isAchievementsFetched
        val isLoading: Boolean get() = isAchievementsLoading
        val isFetchError: Boolean get() = isAchievementsFetchError
        val selectCategoriesTitle: String get() = selectCategoryTitle
        val currentMonthNameNominative: String get() = monthClaim
        val currentMonthNameCased: String get() = monthLevelTitle
        val displayCurrentMonthLoyaltyLevel: Int get() = monthLevelNumber
        val levelHint: String get() = needToSpendTitle
        val points: String get() = pointsCount
        val stamps: String get() = stampsCount
        val achievementsResources: AchievementsResources get() = resources
        val hasLoyaltyBadgesData: Boolean get() = categories.isNotEmpty()

        data class AchievementsResources(
            val stampsTitleColor: Int,
            val pointsTitleColor: Int,
            val stampsIcon: Int,
            val pointsIcon: Int,
        )
    }
}
