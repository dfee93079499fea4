package com.torletor.kmp.profile.userpreferences.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesEffect
import com.torletor.kmp.profile.userpreferences.mvi.UserPreferencesState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

fun userPreferencesMiddleware(
    client: UserClient,
): Middleware<UserPreferencesEffect, UserPreferencesState> = UserPreferencesMiddleware(client)

fun userPreferencesEffectsMiddleware(): Middleware<UserPreferencesEffect, UserPreferencesState> =
    UserPreferencesResumeMiddleware()

fun userPreferencesAnalyticsMiddleware(
    analytics: Analytics,
): Middleware<UserPreferencesEffect, UserPreferencesState> = { effects, _ ->
    AnalyticsFilterFlow(effects)
        .filterIsInstance<UserPreferencesEffect.Analytics>()
        .onEach { logUserPreferencesEffect(analytics, it) }
        .emptyFlatMap()
}
