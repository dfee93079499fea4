/*
 * Binds the shared pickup-store middleware to listing effects through a mapper.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

/**
 * The default constructor reference carries a null store into the effect unchanged.
 */
class SelectedPickupStoreMiddlewareAdapter(
    mapper: (UserStore?) -> GoodsListingEffect = GoodsListingEffect::SelectedPickupStore,
) : SelectedPickupStoreMiddleware.Adapter<GoodsListingEffect>(mapper)
