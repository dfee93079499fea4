package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

/**
 * selectorFun maps a chosen pickup store to the effect to emit.
 */
public class SelectedPickupStoreMiddlewareAdapter(
    selectorFun: (UserStore?) -> GoodsSearchEffect = GoodsSearchEffect::SelectedPickupStore
) :
    SelectedPickupStoreMiddleware.Adapter<GoodsSearchEffect>(
        selectorFun
    )
