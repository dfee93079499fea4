/*
 * Turns each effect passed by the adapter's effectFilter into analytics events followed by a
 * ClearVisibleItems effect. For each such effect it reads the current state once, splits the
 * adapter's visible items into chunks of ten, and logs one event per chunk through analytics.
 * flatMapLatest cancels the work for an earlier effect when a newer one arrives.
 */
package com.torletor.kmp.listing.middleware.analytics

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.listing.data.VisibleAnalytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

import java.util.concurrent.CancellationException

// Each analytics event describes at most this many visible items.
private const val ITEMS_PER_EVENT = 10

internal fun sendVisibleItemsAnalyticsMiddleware(
    adapter: SendVisibleItemsAnalyticsAdapter,
    logger: LentaLogger,
    analytics: Analytics,
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceStoreState>) -> Flow<MyChoiceStoreEffect> = { intents, states ->
    with(adapter) {
        intents
            .effectFilter()
            .flatMapLatest {
                try {
                    // Takes only the state that is current at this moment, not later updates.
                    val state = states.first()
                    viewItemAnalyticsData(visibleItems(state))
                        .forEach { data ->
                            analytics.log(event(data, state))
                        }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by flatMapLatest stops this block instead of
                    // being logged as an error.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure is only logged, so the stream keeps running.
                    logger.logError(e)
                }

                // Emitted whether or not logging succeeded.
                flowOf(MyChoiceStoreEffect.ClearVisibleItems)
            }
    }
}

/**
 * Keys are taken in the map's iteration order; for example 23 items give chunks of 10, 10 and 3,
 * and thus three data objects, while an empty map gives an empty list.
 */
internal fun viewItemAnalyticsData(
    items: Map<String, VisibleAnalytics>,
    format: ViewItemAnalyticsFormat = ViewItemAnalyticsFormat.LEGACY,
): List<ViewItemAnalyticsData> = items.keys.toList().chunked(ITEMS_PER_EVENT).map { itemsChunk ->
    val analyticsChunk = itemsChunk.mapNotNull(items::get)
    val listIds = itemsChunk.joinToString(", ")
    val noPhotoChunk = itemsChunk.filter { items[it]?.noPhoto == true }.joinToString(", ")
    // Builds an entry such as 'is_promo': 'true, false' that holds one value per item of the
    // chunk, in key order.
    val legacyFeatureEntry: (String, (VisibleAnalytics) -> Any?) -> String = { feature, selector ->
        "'$feature': '${analyticsChunk.joinToString(", ", transform = { selector(it).toString() })}'"
    }
    // Only reported when at least one item of the chunk has a quantity discount.
    val legacyQuantityDiscountShownEntry = if (analyticsChunk.any { it.isQuantityDiscount }) ", ${legacyFeatureEntry( "is_quantity_discount_shown", VisibleAnalytics::isQuantityDiscountShown)}" else ""
    val features = listOf(
        legacyFeatureEntry("is_blocked_for_sale", VisibleAnalytics::isBlockedForSale),
        legacyFeatureEntry("is_favorite", VisibleAnalytics::isFavorite),
        legacyFeatureEntry("is_only_pickup", VisibleAnalytics::isOnlyPickup),
        legacyFeatureEntry("is_promo", VisibleAnalytics::isPromo),
        legacyFeatureEntry("is_pinned", VisibleAnalytics::isPinned),
        legacyFeatureEntry("is_purchased", VisibleAnalytics::isPurchased),
        legacyFeatureEntry("is_personal_price", VisibleAnalytics::isPersonalPrice),
        legacyFeatureEntry("has_video", VisibleAnalytics::hasVideo),
        legacyFeatureEntry("is_quantity_discount", VisibleAnalytics::isQuantityDiscount),
    ).joinToString(", ") + legacyQuantityDiscountShownEntry
    // Only modelType is wrapped in a quoted key; prices are bare joined values, with missing ones
    // shown as the format's placeholder, such as _ in LEGACY.
    ViewItemAnalyticsData(
        listIds = listIds,
        noPhotoIds = noPhotoChunk,
        modelType = "'model_type': '${joinValues(itemsChunk.map { items[it]?.modelType }, format)}'",
        features = features,
        itemPrice = joinValues(itemsChunk.map { items[it]?.itemPrice }, format),
        itemFullPrice = joinValues(itemsChunk.map { items[it]?.itemFullPrice }, format),
    )
}

// Missing values are replaced with the format's placeholder.
internal fun joinValues(values: List<Any?>, format: ViewItemAnalyticsFormat): String =
    values.joinToString(format.separator) { it?.toString() ?: format.absentValue }
