/*
 * Each call to collect starts its own collection of upstream, wrapping the caller's collector in
 * OnErrorButtonClickedCollector so that only error-button clicks reach it.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Поток для нажатия на кнопку с ошибкой
 */
internal class OnErrorButtonClickedFlow(
    private val upstream: Flow<GoodsListingEffect>
) : Flow<GoodsListingEffect.OnErrorButtonClicked> {
    override suspend fun collect(collector: FlowCollector<GoodsListingEffect.OnErrorButtonClicked>) {
        // Returns only once upstream completes.
        upstream.collect(OnErrorButtonClickedCollector(collector))
    }
}
