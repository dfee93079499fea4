/*
 * Wraps any network error unchanged in an ErrorReceived effect, matching the errorToEffect
 * parameter type of the one-click filters error adapter.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ToErrorReceivedEffect : (BaseNetworkError) -> GoodsListingEffect {
    override fun invoke(e: BaseNetworkError): GoodsListingEffect {
        return GoodsListingEffect.ErrorReceived(e)
    }
}
