/*
 * Binds the shared AdultMiddleware adapter to GoodsListingEffect. It passes through the function
 * that builds an effect from an adult flag.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AdultMiddlewareAdapter(
    insert: (value: Boolean) -> GoodsListingEffect
) : AdultMiddleware.Adapter<GoodsListingEffect>(
    insert
)
