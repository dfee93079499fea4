package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware

/**
 * selectorFun maps a chosen pickup store to the effect to emit. It has no default, so callers must
 * supply it.
 */
public class SelectedPickupStoreMiddlewareAdapter(
    selectorFun: (PickupStore) -> GoodsSearchEffect
) :
    SelectedPickupStoreMiddleware.Adapter<GoodsSearchEffect>(
        selectorFun
    )
