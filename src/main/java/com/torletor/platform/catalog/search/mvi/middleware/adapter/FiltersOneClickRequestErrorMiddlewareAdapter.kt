package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestResult

/**
 * An error status is reported through FiltersSynced carrying an Error result, not a separate error
 * effect.
 */
class FiltersOneClickRequestErrorMiddlewareAdapter :
    FiltersOneClickRequestErrorMiddleware.Adapter<GoodsSearchEffect>(
        createErrorState = { status ->
            GoodsSearchEffect.FiltersSynced(FiltersOneClickRequestResult.Error(status))
        }
    )
