/*
 * Forwards any GoodsListingEffect from the view model to its interactor's effect method,
 * unchanged.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal fun GoodsListingViewModel.onGoodsListingEffect(effect: GoodsListingEffect) =
    interactor.effect(effect)
