/*
 * Adapts the shared selected-pickup-store middleware to the similar-goods screen by wrapping the
 * chosen store, which may be null, in a SelectedPickupStore effect by default.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

class SelectedPickupStoreMiddlewareAdapter(
    selectedStoreEffectFactory: (UserStore?) -> GoodsSimilarEffect = GoodsSimilarEffect::SelectedPickupStore,
) : SelectedPickupStoreMiddleware.Adapter<GoodsSimilarEffect>(
    selectedStoreEffectFactory,
)
