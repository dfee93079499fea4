package com.torletor.kmp.profile.unauthorized.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

fun unAuthorizedAnalyticsMiddleware(
    analytics: Analytics,
): Middleware<UnAuthorizedEffect, UnAuthorizedState> = { effects, _ ->
    UnAuthorizedAnalyticsFilterFlow(effects)
        .filterIsInstance<UnAuthorizedEffect.Analytics>()
        .onEach { handleUnAuthorizedAnalytics(it, analytics) }
        .emptyFlatMap()
}
