/*
 * Acts as a middleware in the search address effect pipeline, sending analytics events. It keeps
 * only the analytics effects from the incoming flow, calls the matching analytics method for each
 * one, and then hands the flow to emptyFlatMap.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AnalyticsMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics
) : (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {

    /**
     * The state flow is never read, and the filter drops every effect that is not an analytics
     * effect.
     */
    override fun invoke(
        effectFlow: Flow<SearchAddressEffect>,
        @Suppress("UNUSED") stateFlow: Flow<SearchAddressState>
    ): Flow<SearchAddressEffect> = effectFlow
        .filterIsInstance<SearchAddressEffect.Analytics>()
        .onEach { effect ->
            when (effect) {
                is SearchAddressEffect.Analytics.SearchAddressPressed -> receiveMethodAnalytics.searchAddressPressed()
                is SearchAddressEffect.Analytics.SearchAddressShown -> receiveMethodAnalytics.searchAddressShown()
            }
        }
        .emptyFlatMap()
}
