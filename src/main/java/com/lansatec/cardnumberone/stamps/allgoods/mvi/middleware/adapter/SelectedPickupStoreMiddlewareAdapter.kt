/*
 * Binds the shared selected-pickup-store middleware to this screen's effect type, handing it the
 * injected mapper that turns a store, or null, into an effect.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

internal class SelectedPickupStoreMiddlewareAdapter(
    storeMapper: (UserStore?) -> StampsAllGoodsEffect.SelectedPickupStore
) : SelectedPickupStoreMiddleware.Adapter<StampsAllGoodsEffect>(
    storeMapper
)
