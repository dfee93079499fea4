/*
 * Callback that navigates to a full selection, passing its stored position as the selection id.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ToAllSelectionAction(private val position: Int, private val onEffect: (GoodsListingEffect) -> Unit) : () -> Unit {

    override fun invoke() {
        onEffect(GoodsListingEffect.Navigation.ToAllSelection(selectionId = position))
    }
}
