/*
 * Immutable screen state; the reducer replaces notificationsEnabled and keeps newbieBannerShown.
 */
package com.torletor.kmp.profile.unauthorized.mvi

data class UnAuthorizedState(
    val notificationsEnabled: Boolean,
    val newbieBannerShown: Boolean,
)
