/*
 * Turns a non-null user store into the listing effect that reports the selected pickup store.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.useraddress.data.UserStore

internal class SelectedPickupStoreMapper : (UserStore) -> GoodsListingEffect {
    override fun invoke(store: UserStore) = GoodsListingEffect.SelectedPickupStore(store)
}
