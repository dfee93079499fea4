/*
 * Builds a middleware as a lambda over the effect and state flows. Each effect is passed to
 * trackSoftUpdateEffect as it flows past, and the result goes through emptyFlatMap typed to
 * SoftUpdateEffect. The state flow is ignored.
 */
package com.torletor.kmp.inappupdate.soft.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

public fun softUpdateAnalyticsMiddleware(analytics: Analytics) =
    { effects: Flow<SoftUpdateEffect>, _: Flow<SoftUpdateState> ->
        effects.onEach { effect -> trackSoftUpdateEffect(analytics, effect) }.emptyFlatMap<_, SoftUpdateEffect>()
    }
