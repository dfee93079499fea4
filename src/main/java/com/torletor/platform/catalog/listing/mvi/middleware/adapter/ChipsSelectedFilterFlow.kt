/*
 * Wraps an untyped upstream flow so that its collectors receive only chip Select effects; each
 * collect call collects the upstream again through ChipsSelectedFilterCollector.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChipsSelectedFilterFlow(private val upstream: Flow<*>) : Flow<GoodsListingEffect.Chips.Select> {
    override suspend fun collect(collector: FlowCollector<GoodsListingEffect.Chips.Select>) {
        upstream.collect(ChipsSelectedFilterCollector(collector))
    }
}
