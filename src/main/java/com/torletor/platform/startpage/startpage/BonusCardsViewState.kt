/*
 * Models the bonus cards area as one of three states: loading, loaded with cards and loyalty data,
 * or empty.
 */
package com.torletor.platform.startpage.startpage

import com.lansatec.cardnumberone.api.CardListItemLegacy
import kotlinx.collections.immutable.ImmutableList

sealed interface BonusCardsViewState {

    data class Loading(
        val isFirstTimeLoading: Boolean,
    ) : BonusCardsViewState

    /**
     * Loading, refresh and error flags sit beside the data, so this state can show cards while
     * also loading or failed.
     */
    data class Success(
        val isLoyaltyLoading: Boolean,
        val isRefreshing: Boolean,
        val isFetchError: Boolean,
        val items: ImmutableList<CardListItemLegacy>,
        val formattedLoyaltyInfo: String?,
        val points: String,
        val stamps: String,
        val pointsInFire: Boolean,
        val stampsInFire: Boolean,
        val isNewLoyaltyProgramMember: Boolean,
        val isUserPro: Boolean,
        val isBonusGameChoice: Boolean,
        val isFetchLoyaltyError: Boolean,
        val isAchievementsAvailable: Boolean,
        val displayingCachedCards: Boolean,
        val isUserBlocked: Boolean,
    ) : BonusCardsViewState

    /**
     * Has no fields, so one shared instance stands for every empty case.
     */
    data object EmptyState : BonusCardsViewState
}
