/*
 * Holds the title, subtitle and image URL text for shared goods.
 */
package com.torletor.platform.cart.finish

data class SharedGoodsViewState(
    val title: String,
    val subtitle: String,
    val imageUrl: String
)
