/*
 * Holds the display text and image URLs for the edit-order view.
 */
package com.torletor.platform.cart.want.to.edit.order

internal data class WantToEditOrderViewState(
    val goodsInfoText: String,
    val imageUrls: ArrayList<String>
)
