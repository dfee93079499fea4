/*
 * Passes only chip Select effects on to the downstream collector and drops every other value, so
 * it acts as a type filter on an untyped flow.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.flow.FlowCollector

class ChipsSelectedFilterCollector(
    private val downstream: FlowCollector<GoodsListingEffect.Chips.Select>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GoodsListingEffect.Chips.Select) {
            downstream.emit(value)
        }
    }
}
