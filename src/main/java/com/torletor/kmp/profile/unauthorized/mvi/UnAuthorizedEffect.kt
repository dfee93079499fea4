/*
 * The set of effects the unauthorized profile screen's store accepts, in groups. Navigation and
 * Analytics are sealed groups, so code can match a whole group with one type check. Analytics
 * effects are the only ones the analytics filter lets through.
 */
package com.torletor.kmp.profile.unauthorized.mvi

import com.torletor.kmp.profile.unauthorized.navigation.UnAuthorizedLoginSource
import com.torletor.kmp.profile.unauthorized.navigation.UnAuthorizedSupportDestination

sealed interface UnAuthorizedEffect {
    sealed interface Navigation : UnAuthorizedEffect {
        data object Catalog : Navigation
        data object Help : Navigation
        data object Back : Navigation
        data object ToNotifications : Navigation
        data object Settings : Navigation
        data object AboutService : Navigation
        data object SupportChat : Navigation
        data class Support(val destination: UnAuthorizedSupportDestination) : Navigation
        data class LogIn(val source: UnAuthorizedLoginSource) : Navigation
    }

    /**
     * Notifications is a plain object used as a namespace, not a sealed parent. Its two effects
     * implement UnAuthorizedEffect directly, so no single type check selects them as a group.
     */
    object Notifications {
        data object CheckEnabled : UnAuthorizedEffect
        /**
         * Carries the result of a notification-permission check back as an effect.
         */
        data class IsEnabled(val isEnabled: Boolean) : UnAuthorizedEffect
    }

    sealed interface Analytics : UnAuthorizedEffect {
        data object ProfileBellPressed : Analytics
        data object BannerShown : Analytics
        data object BannerPressed : Analytics
    }

    data object CheckAuthorized : UnAuthorizedEffect

    data object SupportSheetShown : UnAuthorizedEffect
}
