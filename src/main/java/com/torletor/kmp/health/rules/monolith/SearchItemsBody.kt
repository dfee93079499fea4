/*
 * Models a search body as serializable classes; a missing field decodes to its default, so an
 * empty JSON object gives no items or categories and zero prices and limits.
 */
package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class SearchItemsBody(
    val items: List<Item> = emptyList(),
    val categories: List<Category> = emptyList(),
) {
    @Serializable
    class Category(
        val id: Int = 0,
        val name: String = "",
    )

    /**
     * Images stay raw JsonElement values, so decoding does not check their shape.
     */
    @Serializable
    class Item(
        val images: List<JsonElement> = emptyList(),
        val prices: Prices = Prices(),
        val saleLimit: SaleLimit = SaleLimit(),
    )

    @Serializable
    class Prices(
        val costRegular: Double = 0.0,
        val priceRegular: Double = 0.0,
    )

    @Serializable
    class SaleLimit(
        val minSaleQuantity: Int = 0,
        val maxSaleQuantity: Int = 0,
        val foldQuantity: Int = 0,
    )
}
