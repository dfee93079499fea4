/*
 * Wraps a downstream collector and drops every value that is not an analytics effect. It is the
 * collector used by the analytics filter flow.
 */
package com.torletor.kmp.profile.unauthorized.middleware

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect

import kotlinx.coroutines.flow.FlowCollector

// Passes on only analytics effects.
internal class UnAuthorizedAnalyticsFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Both the whole Analytics group and its subtypes match this check, while navigation,
        // notification and other effects fall through silently.
        if (value is UnAuthorizedEffect.Analytics) {
            collector.emit(value)
        }
    }
}
