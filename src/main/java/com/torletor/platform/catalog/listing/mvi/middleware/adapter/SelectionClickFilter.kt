/*
 * Narrows the listing effect flow to custom quantity selection clicks, which the selection adapter
 * receives as its effect filter.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object SelectionClickFilter :
    (Flow<GoodsListingEffect>)
    -> Flow<GoodsListingEffect.CustomQtySelectionClick> {
        override fun invoke(flow: Flow<GoodsListingEffect>): Flow<GoodsListingEffect.CustomQtySelectionClick> =
            flow.filterIsInstance()
    }
