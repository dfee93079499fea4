/*
 * Turns a map of visible selection items, keyed by id, into analytics payloads, one per group of
 * up to ten ids taken in the map's key order. For each group it joins the ids, the no-photo ids,
 * model types, per-item flags, prices and full prices into comma-separated strings. It also builds
 * quoted 'key': 'value' fragments, so the nth value in each list matches the nth id.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import kotlin.math.floor
import kotlin.math.min

fun Map<String, SelectionVisibleAnalytics>.toSelectionViewItemAnalyticsData(): ArrayList<SelectionViewItemAnalyticsData> {
    val data = arrayListOf<SelectionViewItemAnalyticsData>()
    val keys = this.keys.toList()
    // Ids are sent in chunks of 10; the inclusive range may yield a trailing empty chunk, which is skipped below
    val amountAnalyticsSend = floor(keys.size / 10.0).toInt()
    // With 25 keys the range 0..2 gives slices [0,10), [10,20) and [20,25). With 20 keys the third
    // slice is [20,20).
    for (sendIndex in 0..amountAnalyticsSend) {
        val min = sendIndex * 10
        // Capping at keys.size keeps the last, shorter slice inside the list's bounds.
        val max = min(((sendIndex + 1) * 10), keys.size)

        val visibleIdList = keys.subList(min, max)
        if (visibleIdList.isNotEmpty()) {
            val sendVisibleItemIds = visibleIdList.joinToString()
            // Keeps only ids whose entry has noPhoto set, so this list can be shorter than the id
            // list.
            val sendVisibleItemIdsNoPhoto = visibleIdList.filter { this[it]?.noPhoto ?: false }.joinToString()
            val sendVisibleListedModels = "'model_type': '${
                visibleIdList.joinToString { this[it]?.modelType ?: "_" }
            }'"
            // The ids come from this map's own keys, so each one finds its entry and the flag
            // lists keep the id order.
            val selectedModels = visibleIdList.mapNotNull { this[it] }
            val sendVisibleItemIdsBlockedForSale = selectedModels.map { it.isBlockedForSale }.joinToString()
            val sendVisibleItemIdsFavorite = selectedModels.map { it.isFavorite }.joinToString()
            val sendVisibleItemIdsOnlyPickup = selectedModels.map { it.isOnlyPickup }.joinToString()
            val sendVisibleItemIdsPromo = selectedModels.map { it.isPromo }.joinToString()
            val sendVisibleItemIdsPinned = selectedModels.map { it.isPinned }.joinToString()
            val sendVisibleItemIdsPurchased = selectedModels.map { it.isPurchased }.joinToString()
            val sendVisibleItemIdsPersonalPrice = selectedModels.map { it.isPersonalPrice }.joinToString()
            val sendVisibleItemIdsHasVideo = selectedModels.map { it.hasVideo }.joinToString()
            val sendVisibleItemIdsQuantityDiscount = selectedModels.map { it.isQuantityDiscount }.joinToString()
            // The key is omitted entirely, not sent as an empty list, unless some item in this
            // group has a quantity discount.
            val sendVisibleItemIdsQuantityDiscountShown =
                if (selectedModels.isEmpty() || !selectedModels.any { it.isQuantityDiscount }) {
                    ""
                } else {
                    val items = selectedModels.map { it.isQuantityDiscountShown }.joinToString()
                    ", 'is_quantity_discount_shown': '$items'"
                }
            val sendVisibleItemIdsPrices = visibleIdList.joinToString {
                this[it]?.itemPrice.toString()
            }

            val sendVisibleItemIdsItemFullPrices = visibleIdList.joinToString {
                this[it]?.itemFullPrice ?: "_"
            }

            // joinToString uses ", " by default, so two items give, for example, 'is_favorite':
            // 'true, false'.
            val modelParams = "'is_blocked_for_sale': " +
                "'$sendVisibleItemIdsBlockedForSale', 'is_favorite': '$sendVisibleItemIdsFavorite', " +
                "'is_only_pickup': '$sendVisibleItemIdsOnlyPickup', 'is_promo': " +
                "'$sendVisibleItemIdsPromo', 'is_pinned': '$sendVisibleItemIdsPinned', " +
                "'is_purchased': '$sendVisibleItemIdsPurchased', 'is_personal_price': " +
                "'$sendVisibleItemIdsPersonalPrice', 'has_video': '$sendVisibleItemIdsHasVideo', " +
                "'is_quantity_discount': " +
                "'$sendVisibleItemIdsQuantityDiscount'" +
                sendVisibleItemIdsQuantityDiscountShown

            // Only non-empty groups add an entry, in group order.
            data.add(
                SelectionViewItemAnalyticsData(
                    sendVisibleItemIds,
                    sendVisibleItemIdsNoPhoto,
                    sendVisibleListedModels,
                    modelParams,
                    sendVisibleItemIdsPrices,
                    sendVisibleItemIdsItemFullPrices
                )
            )
        }
    }
    return data
}
