/*
 * Adapts the shared pickup-store middleware to goods search; by default each possibly null
 * UserStore is wrapped by the SelectedPickupStore effect constructor, null included.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.useraddress.data.UserStore

public class SelectedPickupStoreMiddlewareAdapter(
    selectorFun: (UserStore?) -> GoodsSearchEffect = GoodsSearchEffect::SelectedPickupStore
) :
    SelectedPickupStoreMiddleware.Adapter<GoodsSearchEffect>(
        selectorFun
    )
