/*
 * Folds each AuthorizedEffect into a new AuthorizedState by returning a copy with only the
 * affected fields changed. It has no side effects of its own, and a long group of effects returns
 * the state unchanged. Loyalty and achievements share load and refresh flags, so the order in
 * which Loyalty and Categories effects arrive decides which spinners are still on.
 */
package com.torletor.kmp.profile.authorized.reducer

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState

val AuthorizedReducer: (AuthorizedEffect, AuthorizedState) -> AuthorizedState = { effect, state ->
    when (effect) {
        is AuthorizedEffect.User.Loaded -> {
            // A null count from the effect keeps the stored one: with the effect at null and the
            // state at 3, the count stays 3.
            val purchasedDeliveryOrdersCount =
                effect.purchasedDeliveryOrdersCount
                    ?: state.purchasedDeliveryOrdersCount

            // newbieBannerShown reads the effect's raw count, not the merged one. With
            // newbieBannerAllowed true, an effect count of 0 gives true, but an effect count of
            // null gives false even when the stored count is 0.
            state.copy(
                user = effect.user,
                address = effect.address,
                purchasedDeliveryOrdersCount = purchasedDeliveryOrdersCount,
                // Only a freshly reported zero count shows the newbie banner
                newbieBannerShown = state.newbieBannerAllowed &&
                    effect.purchasedDeliveryOrdersCount == 0,
            )
        }

        is AuthorizedEffect.User.AddressUpdated -> state.copy(address = effect.address)

        is AuthorizedEffect.User.Updated -> state.copy(user = effect.user)

        // Only ever set to true here, since Preferences.Closed falls through to the
        // unchanged-state branch.
        AuthorizedEffect.Preferences.Shown -> state.copy(isPreferencesSectionVisible = true)

        is AuthorizedEffect.Referral.Omni.Loaded -> state.copy(
            omniReferral = effect.referral,
        )

        // Clears only the omni referral. The old referralPromocode is left as it is.
        AuthorizedEffect.Referral.Omni.Clear -> state.copy(omniReferral = null)

        is AuthorizedEffect.Referral.Old.Loaded -> state.copy(
            referralPromocode = effect.promocode,
        )

        // These effects leave the state identical. Because the when is the lambda's result and has
        // no else branch, it has to cover every effect, so a new effect type needs a branch here
        // or below.
        AuthorizedEffect.User.Load,
        AuthorizedEffect.Preferences.Load,
        AuthorizedEffect.Preferences.Closed,
        AuthorizedEffect.Referral.Fetch,
        AuthorizedEffect.Referral.Omni.Resolve,
        is AuthorizedEffect.Referral.Omni.Load,
        AuthorizedEffect.Referral.Omni.Unavailable,
        AuthorizedEffect.Referral.Omni.Share,
        is AuthorizedEffect.Referral.Omni.ShareMessage,
        AuthorizedEffect.Referral.Old.Load,
        AuthorizedEffect.Referral.Old.Copy,
        is AuthorizedEffect.Referral.Old.Copied,
        AuthorizedEffect.Referral.Old.Share,
        is AuthorizedEffect.Referral.Old.ShareMessage,
        AuthorizedEffect.Referral.Old.About,
        AuthorizedEffect.Games.Load,
        is AuthorizedEffect.Games.Start,
        is AuthorizedEffect.Analytics,
        AuthorizedEffect.Notifications.CheckEnabled,
        is AuthorizedEffect.Navigation,
        AuthorizedEffect.LifecycleCreated,
        AuthorizedEffect.LifecycleResumed,
        AuthorizedEffect.LifecyclePaused,
        AuthorizedEffect.LifecycleDestroyed,
        is AuthorizedEffect.Onboarding,
        AuthorizedEffect.SupportSheetShown,
        is AuthorizedEffect.ShowError,
            -> state

        is AuthorizedEffect.Categories.Failed -> state.copy(
            isAchievementsLoading = false,
            isAchievementsRefreshing = false,
        )

        is AuthorizedEffect.Notifications.IsEnabled -> state.copy(notificationsEnabled = effect.enabled)

        is AuthorizedEffect.OrderEditingChanged -> state.copy(isOrderEditing = effect.isEditing)

        // Loyalty.Loaded and Failed never clear isAchievementsLoading. Only Categories.Loaded or
        // Categories.Failed resets it.
        AuthorizedEffect.Loyalty.Load -> state.copy(
            isLoyaltyLoading = true,
            isAchievementsLoading = true,
        )

        // Loyalty.Loaded or Loyalty.Failed also clears isAchievementsRefreshing, so the
        // achievements refresh flag can turn off before Categories.Loaded arrives.
        AuthorizedEffect.Loyalty.Refresh -> state.copy(
            isLoyaltyRefreshing = true,
            isAchievementsRefreshing = true,
        )

        is AuthorizedEffect.Loyalty.Loaded -> state.copy(
            loyalty = effect.loyalty,
            isLoyaltyLoading = false,
            isLoyaltyRefreshing = false,
            isAchievementsRefreshing = false,
        )

        // Unlike Categories.Failed, which keeps the last categories, this drops any previously
        // loaded loyalty to null.
        AuthorizedEffect.Loyalty.Failed -> state.copy(
            loyalty = null,
            isLoyaltyLoading = false,
            isLoyaltyRefreshing = false,
            isAchievementsRefreshing = false,
        )

        is AuthorizedEffect.Categories.Load -> state.copy(isAchievementsRefreshing = true)

        is AuthorizedEffect.Categories.Loaded -> state.copy(
            categories = effect.months,
            isAchievementsLoading = false,
            isAchievementsRefreshing = false,
        )

        is AuthorizedEffect.Games.Shown -> state.copy(
            games = effect.games,
            isGamesBannerVisible = true,
            areGamesLoaded = true,
        )

        // Keeps the previous games list but still marks the games as loaded, so areGamesLoaded is
        // true whether the banner is shown or hidden.
        AuthorizedEffect.Games.Hidden -> state.copy(
            isGamesBannerVisible = false,
            areGamesLoaded = true,
        )

        is AuthorizedEffect.SubscriptionsChanged -> state.copy(
            hasActualSubscriptions = effect.hasActualSubscriptions,
        )

        // The progress flag is separate from areGamesLoaded, so Loading followed by Loaded never
        // changes the banner or the list.
        AuthorizedEffect.Games.Loading -> state.copy(isGamesProgressVisible = true)
        AuthorizedEffect.Games.Loaded -> state.copy(isGamesProgressVisible = false)
        // Clears areGamesLoaded so a later Shown or Hidden counts as a fresh load. The games list
        // itself is kept.
        AuthorizedEffect.Games.Reset -> state.copy(
            isGamesBannerVisible = false,
            areGamesLoaded = false,
        )
    }
}
