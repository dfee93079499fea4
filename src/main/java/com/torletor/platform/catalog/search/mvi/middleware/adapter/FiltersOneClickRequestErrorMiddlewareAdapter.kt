/*
 * Adapts the shared one-click filters error middleware to goods search by turning each error
 * status it is given into a GoodsSearchEffect.ErrorReceived.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware

class FiltersOneClickRequestErrorMiddlewareAdapter :
    FiltersOneClickRequestErrorMiddleware.Adapter<GoodsSearchEffect>(
        errorReceived = { status ->
            GoodsSearchEffect.ErrorReceived(status)
        }
    )
