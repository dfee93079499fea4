/*
 * Holds one immutable snapshot of the authorized profile screen. Because it is a data class,
 * updates are made with copy, and equality compares every field.
 */
package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.profile.data.ProfileOmniReferral

/**
 * Loyalty and achievements each have their own loading and refreshing flags, so both can be
 * tracked at the same time. hasActualSubscriptions is nullable, so it has three states: true,
 * false or null.
 */
data class AuthorizedState(
    val user: AuthorizedUser?,
    val address: String?,
    val purchasedDeliveryOrdersCount: Int,
    val isPreferencesSectionVisible: Boolean,
    val omniReferral: ProfileOmniReferral?,
    val referralPromocode: AuthorizedReferralPromocode?,
    val loyalty: AuthorizedLoyalty?,
    val isLoyaltyLoading: Boolean,
    val isLoyaltyRefreshing: Boolean,
    val categories: List<AuthorizedLoyaltyMonth>?,
    val isAchievementsLoading: Boolean,
    val isAchievementsRefreshing: Boolean,
    val hasActualSubscriptions: Boolean?,
    val games: List<AuthorizedGame>,
    val isGamesBannerVisible: Boolean,
    val isGamesProgressVisible: Boolean,
    val areGamesLoaded: Boolean,
    val notificationsEnabled: Boolean,
    val isOrderEditing: Boolean,
    val newbieBannerAllowed: Boolean,
    val newbieBannerShown: Boolean,
    val showOnboardingPoints: Boolean,
    val showFavoriteCategoriesWidget: Boolean,
)
