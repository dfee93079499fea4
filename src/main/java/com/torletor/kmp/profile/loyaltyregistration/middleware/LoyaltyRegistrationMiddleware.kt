package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

fun loyaltyRegistrationMiddleware(
    client: UserClient,
    source: ProfileRegistrationSource,
): Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState> = { effects, states ->
    effects.filterRegistrationStart().flatMapLatest { handleRegistrationStart(it, states, client, source) }
}

fun loyaltyRegistrationAnalyticsMiddleware(
    analytics: Analytics,
): Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState> = { effects, states ->
    AnalyticsFilterFlow(effects).onEach { logLoyaltyRegistrationAnalytics(analytics, states, it) }.emptyFlatMap()
}

fun loyaltyRegistrationProfileMiddleware(
    client: UserClient,
): Middleware<LoyaltyRegistrationEffect, LoyaltyRegistrationState> = { effects, _ ->
    val profile = LoyaltyProfileFlatMap(client)
    LoyaltyProfileEffectFilter(effects).flatMapLatest { effect -> flow { profile(this, effect) } }
}
