/*
 * Narrows the listing effect flow to recommendation carousel custom quantity clicks, which the
 * adapter receives as its effect filter.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object RecommendationClickFilter :
    (Flow<GoodsListingEffect>)
    -> Flow<GoodsListingEffect.RecommendationsCarousel.CustomQtyClick> {
        override fun invoke(flow: Flow<GoodsListingEffect>): Flow<GoodsListingEffect.RecommendationsCarousel.CustomQtyClick> =
            flow.filterIsInstance()
    }
