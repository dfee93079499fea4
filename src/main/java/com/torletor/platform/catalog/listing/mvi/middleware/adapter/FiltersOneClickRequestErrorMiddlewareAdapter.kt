/*
 * Passes a caller-supplied mapping from network errors to listing effects into the shared
 * one-click filters error adapter, adding no logic of its own.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware

internal class FiltersOneClickRequestErrorMiddlewareAdapter(
    errorToEffect: (BaseNetworkError) -> GoodsListingEffect,
) : FiltersOneClickRequestErrorMiddleware.Adapter<GoodsListingEffect>(errorToEffect)
