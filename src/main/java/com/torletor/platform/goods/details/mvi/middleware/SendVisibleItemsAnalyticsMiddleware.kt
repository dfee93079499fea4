/*
 * Turns filtered effects into batched analytics events for the items currently visible on screen.
 * For each filtered effect it reads the screen state once and splits the visible items into
 * batches of ten. Each batch is handed to the adapter's log callback together with the list id and
 * main SKU. transformLatest cancels an unfinished run when a newer effect arrives. Errors while
 * reading or logging go to the logger instead of ending the flow, and an optional clear effect is
 * emitted after every run that completes.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.details.mvi.GoodsDetailsState.VisibleAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlin.math.floor
import kotlin.math.min

@Suppress("ForbiddenComment", "TooGenericExceptionCaught")
class SendVisibleItemsAnalyticsMiddleware<Effect, State, FilteredEffect : Effect>(
    private val adapter: Adapter<Effect, State, FilteredEffect>,
    private val logger: LentaLogger
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Bundles lambdas that hide the concrete state and effect types: effect filtering, state
     * lookups and the logging call. A null clearEffect means nothing is emitted downstream.
     */
    abstract class Adapter<E, S, FE : E>(
        val effectFilter: Flow<E>.() -> Flow<FE>,
        val visibleItems: S.() -> Map<String, VisibleAnalytics>,
        val recommendationListId: S.() -> String,
        val mainSku: S.() -> String,
        val log: AnalyticsData.(listId: String, mainSku: String, itemsSkus: S) -> Unit,
        val clearEffect: (() -> E)? = null
    )

    override fun invoke(actions: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(actions)
            .transformLatest {
                try {
                    // Only the first value the states flow yields is used, so state changes made
                    // while the batches are being logged are not seen.
                    val screenState = states.first()
                    val analyticsDataList = adapter.visibleItems(screenState).getViewItemAnalyticsData()
                    val recommendationId = adapter.recommendationListId(screenState)
                    val mainSku = adapter.mainSku(screenState)
                    analyticsDataList.forEach {
                        adapter.log(it, recommendationId, mainSku, screenState)
                    }
                } catch (th: Throwable) {
                    logger.logError(th, owningTeam = ErrorOwningTeam.SE)
                }
                // Runs after the try/catch, so the clear effect is emitted even when reading the
                // state or logging threw.
                adapter.clearEffect?.let { emit(it()) }
            }
    }

    private fun Map<String, VisibleAnalytics>.getViewItemAnalyticsData(): List<AnalyticsData> {
        val keysList = keys.toList()
        // the last chunk may be empty when the size is a multiple of the chunk size; it is skipped below
        val lastChunkIndex = floor(keysList.size / ANALYTICS_DATA_ITEMS_COUNT.toDouble()).toInt()
        return (0..lastChunkIndex)
            .map { chunkIndex ->
                keysList.subList(
                    chunkIndex * ANALYTICS_DATA_ITEMS_COUNT,
                    min((chunkIndex + 1) * ANALYTICS_DATA_ITEMS_COUNT, keysList.size)
                )
            }
            .filter(List<String>::isNotEmpty)
            .map { shownItemsList ->
                // собираем данные
                val listIds = shownItemsList.joinToString()
                // Only the keys whose noPhoto is true are joined, so this can be an empty string.
                val noPhotoIds =
                    shownItemsList.filter { analytic -> this[analytic]?.noPhoto == true }.joinToString()
                // Example: two keys with model types "x" and null give "'model_type': 'x, _'".
                val modelType = shownItemsList.joinToString(prefix = "'model_type': '", postfix = "'") {
                    this[it]?.modelType ?: "_"
                }
                val visibleAnalyticsList = shownItemsList
                    .mapNotNull { analyticsKey -> this[analyticsKey] }

                // Each flag holds one value per item in key order, e.g. "'is_favorite': 'true,
                // false'". The is_quantity_discount_shown entry is added only when at least one
                // item in the batch has a quantity discount.
                val flags =
                    "'is_blocked_for_sale': '${visibleAnalyticsList.map { it.isBlockedForSale }.joinToString()}', " +
                        "'is_favorite': '${visibleAnalyticsList.map { it.isFavorite }.joinToString()}', " +
                        "'is_only_pickup': '${visibleAnalyticsList.map { it.isOnlyPickup }.joinToString()}', " +
                        "'is_promo': '${visibleAnalyticsList.map { it.isPromo }.joinToString()}', " +
                        "'is_pinned': '${visibleAnalyticsList.map { it.isPinned }.joinToString()}', " +
                        "'is_purchased': '${visibleAnalyticsList.map { it.isPurchased }.joinToString()}', " +
                        "'is_personal_price': '${visibleAnalyticsList.map { it.isPersonalPrice }.joinToString()}', " +
                        "'has_video': '${visibleAnalyticsList.map { it.hasVideo }.joinToString()}', " +
                        "'is_quantity_discount': '${visibleAnalyticsList.map { it.isQuantityDiscount }.joinToString()}'" +
                        if (visibleAnalyticsList.any { it.isQuantityDiscount }) {
                            ", 'is_quantity_discount_shown': '" +
                                "${visibleAnalyticsList.map { it.isQuantityDiscountShown }.joinToString()}'"
                        } else {
                            ""
                        }

                // A null price is written as the text "null" by joinToString, while a missing full
                // price below is written as "_".
                val itemsPrices = shownItemsList.map {
                        this[it]?.itemPrice
                    }.joinToString()

                val itemsFullPrices = shownItemsList.map {
                        this[it]?.itemFullPrice ?: "_"
                    }.joinToString()

                AnalyticsData(
                    listIds = listIds,
                    noPhotoIds = noPhotoIds,
                    modelType = modelType,
                    features = flags,
                    itemPrice = itemsPrices,
                    itemFullPrice = itemsFullPrices
                )
            }
    }

    /**
     * One instance per batch. Each field is a ", "-joined string in the same key order as listIds.
     */
    data class AnalyticsData(
        val listIds: String,
        val noPhotoIds: String,
        val modelType: String,
        val features: String,
        val itemPrice: String,
        val itemFullPrice: String
    )

    private companion object {
        /**
         * Batch size used both for slicing the keys and for computing the last chunk index.
         */
        private const val ANALYTICS_DATA_ITEMS_COUNT = 10
    }
}
