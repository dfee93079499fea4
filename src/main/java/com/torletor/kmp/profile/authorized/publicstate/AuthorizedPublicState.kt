/*
 * Holds the authorized profile data that is exposed for display: the user and address, both
 * referral variants, loyalty and achievement months, games, subscription and notification flags.
 * Fields that may not be known yet are nullable, and the loading and refreshing flags come in
 * pairs so a first load and a pull-to-refresh can be shown apart.
 */
package com.torletor.kmp.profile.authorized.publicstate

import com.torletor.kmp.profile.authorized.mvi.AuthorizedGame
import com.torletor.kmp.profile.authorized.mvi.AuthorizedLoyalty
import com.torletor.kmp.profile.authorized.mvi.AuthorizedLoyaltyMonth
import com.torletor.kmp.profile.authorized.mvi.AuthorizedReferralPromocode
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.profile.data.ProfileOmniReferral

/**
 * hasActualSubscriptions is a nullable Boolean, so besides true and false it can hold null as a
 * third value, while every other flag is plain true or false.
 */
data class AuthorizedPublicState(
    val user: AuthorizedUser?,
    val address: String?,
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
    val newbieBannerShown: Boolean,
    val showFavoriteCategoriesWidget: Boolean,
)
