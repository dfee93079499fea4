/*
 * Builds an analytics middleware that logs each effect from the action flow, gives the logger the
 * state flow so it can read a state, and passes the result through emptyFlatMap with
 * UpdateApplicationEffect output.
 */
package com.torletor.kmp.inappupdate.updateapplication.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun updateApplicationAnalyticsMiddleware(analytics: Analytics) =
    { actions: Flow<UpdateApplicationEffect>, states: Flow<UpdateApplicationState> ->
        actions.onEach { logUpdateApplicationEffect(analytics, states, it) }.emptyFlatMap<_, UpdateApplicationEffect>()
    }
