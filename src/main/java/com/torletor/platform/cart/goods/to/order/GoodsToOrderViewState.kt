/*
 * Holds the image URLs and the combined count-and-cost text that the screen shows.
 */
package com.torletor.platform.cart.goods.to.order

data class GoodsToOrderViewState(
    val imageUrls: ArrayList<String>,
    val goodsInfoText: String
)
