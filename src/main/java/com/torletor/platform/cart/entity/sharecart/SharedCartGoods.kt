/*
 * Describes one shared-cart product: SKU, name, quantity, unit, optional weight and image URLs.
 */
package com.torletor.platform.cart.entity.sharecart

data class SharedCartGoods(
    val sku: String,
    val name: String,
    val quantity: Int,
    val unit: String,
    val weight: Int?,
    val imageUrl: String?,
    val imageBigUrl: String?,
    val imageSmallUrl: String?
)
