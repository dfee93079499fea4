/*
 * Bundles two carousel responses, related and alsoBuy, into one value.
 */
package com.torletor.platform.goods.entity

data class TwoCarouselResponses(
    val related: GoodsItemCarouselResponse,
    val alsoBuy: GoodsItemCarouselResponse
)
