/*
 * Turns the store search screen's analytics effects into calls on ReceiveMethodAnalytics. Only
 * SearchStoresEffect.Analytics items are kept from the effect flow. Each one is reported as a side
 * effect as it passes, and the stream then goes through emptyFlatMap to form the returned flow.
 */
package com.torletor.platform.receivemethod.search.stores.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.search.stores.SearchStoresEffect
import com.torletor.platform.receivemethod.search.stores.SearchStoresState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class AnalyticsMiddleware(
    private val receiveMethodAnalytics: ReceiveMethodAnalytics
) : (Flow<SearchStoresEffect>, Flow<SearchStoresState>) -> Flow<SearchStoresEffect> {

    /**
     * Nothing is reported until the returned flow is collected, because filterIsInstance and
     * onEach are lazy operators.
     */
    override fun invoke(
        effects: Flow<SearchStoresEffect>,
        actions: Flow<SearchStoresState>
    ): Flow<SearchStoresEffect> = effects
        .filterIsInstance<SearchStoresEffect.Analytics>()
        .onEach { analyticsEvent ->
            when (analyticsEvent) {
                is SearchStoresEffect.Analytics.SearchStoreShown ->
                    receiveMethodAnalytics.searchStoreShown()

                is SearchStoresEffect.Analytics.SearchStorePressed ->
                    receiveMethodAnalytics.searchStorePressed(storeType = analyticsEvent.storeType)
            }
        }
        .emptyFlatMap()
}
