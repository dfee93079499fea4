/*
 * Forwards recommendation-carousel custom-quantity click effects from an upstream flow to a
 * downstream collector and drops every other value.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.FlowCollector

class RecommendationCustomQtyClickCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick) {
            downstream.emit(value)
        }
    }
}
