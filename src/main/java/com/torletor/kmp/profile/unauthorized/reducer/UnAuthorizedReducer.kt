/*
 * Reducer for the unauthorized profile store in which only the Notifications.IsEnabled effect
 * changes state, and every other listed effect returns the same state instance.
 */
package com.torletor.kmp.profile.unauthorized.reducer

import com.torletor.kmp.profile.loyaltyregistration.reducer.Reducer
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState

/**
 * Example: IsEnabled(true) applied to state (false, true) yields a new state (true, true), with
 * newbieBannerShown carried over unchanged.
 */
internal val UnAuthorizedReducer: Reducer<UnAuthorizedState, UnAuthorizedEffect> = { event, state ->
    when (event) {
        is UnAuthorizedEffect.Notifications.IsEnabled -> UnAuthorizedState(event.isEnabled, state.newbieBannerShown)
        // With no else branch, the when must stay exhaustive, so adding a new effect type fails to
        // compile until it is handled here.
        UnAuthorizedEffect.CheckAuthorized,
        UnAuthorizedEffect.Notifications.CheckEnabled,
        UnAuthorizedEffect.SupportSheetShown,
        UnAuthorizedEffect.Analytics.ProfileBellPressed,
        UnAuthorizedEffect.Analytics.BannerShown,
        UnAuthorizedEffect.Analytics.BannerPressed,
        UnAuthorizedEffect.Navigation.Back,
        UnAuthorizedEffect.Navigation.Settings,
        UnAuthorizedEffect.Navigation.AboutService,
        UnAuthorizedEffect.Navigation.Help,
        UnAuthorizedEffect.Navigation.Catalog,
        UnAuthorizedEffect.Navigation.ToNotifications,
        UnAuthorizedEffect.Navigation.SupportChat,
        is UnAuthorizedEffect.Navigation.LogIn,
        is UnAuthorizedEffect.Navigation.Support,
            -> state
    }
}
