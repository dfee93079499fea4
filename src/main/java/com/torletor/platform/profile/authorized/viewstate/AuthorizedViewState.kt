/*
 * Holds in one value everything a profile view renders: nullable sections for the user, referral,
 * loyalty, favourite categories and onboarding, plus titles, notification and banner state,
 * loading and refresh flags, and visibility switches.
 */
package com.torletor.platform.profile.authorized.viewstate

import kotlinx.collections.immutable.ImmutableList

/**
 * Being a data class, it gets structural equality and copy, so a new state is made by copying with
 * changed fields. showBrightnessBottomSheet is the only parameter with a default, false, so
 * callers must pass every other field.
 */
data class AuthorizedViewState(
    val user: UserViewState?,
    val refferalPromo: RefferalPromocodeViewState?,
    val omniReferralProgram: OmniReferralViewState?,
    val showOmniReferralBottomSheet: Boolean,
    val loyalty: LoyaltyViewState?,
    val pointsTitle: String,
    val stampsTitle: String,
    val showBrightnessBottomSheet: Boolean = false,
    val favouriteCategory: ImmutableList<MonthlyCategoryViewState>?,
    val notificationsViewState: NotificationsViewState,
    val address: String?,
    val bottomSheetState: BottomSheetState,
    val isLoyaltyLoading: Boolean,
    val isLoyaltyRefreshing: Boolean,
    val isAchievementsLoading: Boolean,
    val isAchievementsRefreshing: Boolean,
    val currentMonth: Int,
    val onBoardViewState: OnboardViewState?,
    val isClNewTabBar: Boolean,
    val newbieBannerShown: Boolean,
    val bannerCarousel: BannerCarousel,
    val expProfileFavoriteCategoriesWidget: Boolean,
    val showSubscriptionEntry: Boolean,
    val isStoriesEnabled: Boolean,
    val isUserPreferencesVisible: Boolean,
    val isUserPreferencesOnboardingVisible: Boolean,
    val isAddEmailRequestVisible: Boolean,
    val notificationsUnreadCount: Int,
)
