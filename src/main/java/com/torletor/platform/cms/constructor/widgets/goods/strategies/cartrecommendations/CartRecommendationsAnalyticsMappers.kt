/*
 * Turns a map of visible cart recommendation analytics, keyed by item id, into analytics records
 * for view events. Ids are cut into groups of at most ten. Each group becomes one record whose
 * fields are comma-joined lists in the same id order, with the item flags packed into one features
 * string.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import kotlin.math.min

internal fun Map<String, CartRecommendationsVisibleAnalytics>.toCartRecommendationsViewItemAnalyticsData():
    ArrayList<CartRecommendationsViewItemAnalyticsData> {
    val listViewItems = arrayListOf<CartRecommendationsViewItemAnalyticsData>()
    // Batches follow the map's key iteration order.
    val visibleItems = keys.toList()
    // The range is inclusive, so 25 ids give i = 0, 1, 2 and slices 0–9, 10–19 and 20–24, while 20
    // ids make the third pass subList(20, 20).
    for (i in 0..visibleItems.size / BATCH_SIZE) {
        val chunk = visibleItems.subList(i * BATCH_SIZE, min((i + 1) * BATCH_SIZE, visibleItems.size))
        // Skips the empty slice left by an exact multiple of ten, so an empty map returns an empty
        // list.
        if (chunk.isNotEmpty()) {
            val values = chunk.mapNotNull { this[it] }
            val idList = chunk.joinToString(",")
            // Features holds one quoted, comma-joined list per flag, in chunk order. The
            // is_quantity_discount_shown list is added only when some item in this chunk has a
            // quantity discount, so records can differ in which keys they carry.
            listViewItems.add(
                CartRecommendationsViewItemAnalyticsData(
                    listIds = idList,
                    noPhotoIds = chunk
                        .filter { this[it]?.noPhoto == true }
                        .joinToString(","),
                    modelType = chunk.joinToString(",") {
                        // A missing entry leaves an empty slot so that models and
                        // prices stay index-aligned with ids.
                        this[it]?.modelType ?: ""
                    },
                    features = "'is_blocked_for_sale': '${values.map { it.isBlockedForSale }.joinToString(",")}'," +
                        " 'is_favorite': '${values.map { it.isFavorite }.joinToString(",")}'," +
                        " 'is_only_pickup': '${values.map { it.isOnlyPickup }.joinToString(",")}'," +
                        " 'is_promo': '${values.map { it.isPromo }.joinToString(",")}'," +
                        " 'is_purchased': '${values.map { it.isPurchased }.joinToString(",")}'," +
                        " 'is_personal_price': '${values.map { it.isPersonalPrice }.joinToString(",")}'," +
                        " 'has_video': '${values.map { it.hasVideo }.joinToString(",")}'," +
                        " 'is_quantity_discount': '${values.map { it.isQuantityDiscount }.joinToString(",")}'" +
                        "${if (values.any { it.isQuantityDiscount }) {
                            ", 'is_quantity_discount_shown': '${values.map { it.isQuantityDiscountShown }
                                .joinToString(",")}'"
                        } else {
                            ""
                        }}",
                    itemPrice = chunk.joinToString(",") { this[it]?.itemPrice ?: "" },
                    itemFullPrice = chunk.joinToString(",") { this[it]?.itemFullPrice ?: "" }
                )
            )
        }
    }
    return listViewItems
}

/**
 * Largest number of ids in one analytics record.
 */
private const val BATCH_SIZE = 10
