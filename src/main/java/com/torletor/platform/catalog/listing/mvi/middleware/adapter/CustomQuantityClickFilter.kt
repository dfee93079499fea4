/*
 * Narrows an untyped flow to only the custom quantity click effects and drops every other value,
 * so the middleware sees nothing but those clicks.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object CustomQuantityClickFilter : (Flow<*>) -> Flow<GoodsListingEffect.Items.CustomQtyClick> {

    override fun invoke(flow: Flow<*>): Flow<GoodsListingEffect.Items.CustomQtyClick> =
        flow.filterIsInstance<GoodsListingEffect.Items.CustomQtyClick>()
}
