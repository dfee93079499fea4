/*
 * Maps a failed also-buy listing load to the listing LoadError effect.
 */
package com.torletor.platform.cart.finish.content

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Both arguments are ignored, so every call returns LoadError whatever the error.
 */
internal val alsoBuyListingLoadError: (
    error: BaseError,
    effect: GoodsDetailsEffect
) -> GoodsDetailsEffect = { _, _ ->
    GoodsDetailsEffect.AlsoBuyGoods.Listing.LoadError
}
