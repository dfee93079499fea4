/*
 * Wraps the recipes-details analytics tracking as a function of action and state flows, returning
 * a cold flow.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.recipes.details.middleware.trackRecipesDetailsAnalytics
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

private fun AnalyticsChannelFlow(
    analytics: Analytics,
    config: RecipesDetailsConfig
): (Flow<Any?>, Flow<Any?>) -> Flow<Any?> = { actions: Flow<Any?>, states: Flow<Any?> ->
    channelFlow<Any?> {
        // Runs once for each collection of the returned flow, inside its producer scope.
        trackRecipesDetailsAnalytics(actions, analytics, config, states)
    }
}
