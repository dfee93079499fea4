/*
 * Decodes a raw body into item and category lists and reports data-quality flags for them, or only
 * isBodyUnreadable when decoding throws a serialization error.
 */
package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

val searchItemsRule = HealthBodyRule { rawBody ->
    val body = try {
        JSON.decodeFromString<SearchItemsBody>(rawBody.decodeToString())
    } catch (e: SerializationException) {
        null
    }
    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        val items = body.items
        val categories = body.categories

        // Each per-item or per-category flag is true when at least one entry fails its check, so
        // an empty list leaves those flags false and only isItemsEmpty or isCategoriesEmpty shows
        // it.
        mapOf(
            "isItemsEmpty" to items.isEmpty(),
            "isImagesEmpty" to items.any { it.images.isEmpty() },
            "isCostRegularZeroIncorrect" to items.any { it.prices.costRegular == 0.0 },
            "isPriceRegularZeroIncorrect" to items.any { it.prices.priceRegular == 0.0 },
            "isMinSaleQuantityIncorrect" to items.any { it.saleLimit.minSaleQuantity <= 0 },
            "isMaxSaleQuantityIncorrect" to items.any { it.saleLimit.maxSaleQuantity <= 0 },
            "isFoldQuantityIncorrect" to items.any { it.saleLimit.foldQuantity <= 0 },
            "isCategoriesEmpty" to categories.isEmpty(),
            "categoryNameEmpty" to categories.any { it.name.isEmpty() },
            "isIdEmpty" to categories.any { it.id == 0 },
        )
    }
}
