/*
 * Turns each effect chosen by an adapter-supplied filter into analytics log calls for the items
 * currently visible, then emits a clearing effect. For each filtered effect it reads one state,
 * groups that state's visible items into chunks of ten and passes each chunk's record to the
 * adapter's log callback. The adapter supplies every screen-specific part, while the formatting in
 * the companion needs no middleware instance.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class SendVisibleItemsAnalyticsMiddleware<Effect, State, FilteredEffect : Effect>(
    private val adapter: Adapter<Effect, State, FilteredEffect>,
    private val logger: LentaLogger,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * If an adapter keeps the throwing recommendationListId default, every run ends in the error
     * branch of invoke. Keeping the source default does the same whenever any item is visible.
     */
    abstract class Adapter<Effect, State, FilteredEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val visibleItems: ((State) -> Map<String, VisibleAnalytics>),
        val recommendationListId: ((State) -> String) = { throw NotImplementedError() },
        val source: ((State) -> Int) = { throw NotImplementedError() },
        val log: ((
            analyticsData: AnalyticsData,
            source: Int,
            recommendationListId: String,
            state: State,
        ) -> Unit),
        val clearEffect: () -> Effect,
    )

    /**
     * Each record describes a chunk of up to ten items as preformatted strings, with per-item
     * values in the same order as listIds.
     */
    data class AnalyticsData(
        val listIds: String,
        val noPhotoIds: String,
        val modelType: String,
        val features: String,
        val itemPrice: String,
        val itemFullPrice: String,
    )

    override fun invoke(
        eventFlow: Flow<Effect>,
        stateFlow: Flow<State>,
    ): Flow<Effect> {
        return adapter.effectFilter(
            eventFlow,
        ).transformLatest {
            try {
                // Only one state is taken, so the logged snapshot is whatever the state stream
                // yields first once the effect is handled.
                val state = stateFlow.first()
                val analyticsData = getViewItemAnalyticsData(adapter.visibleItems(state))
                val recommendationListId = adapter.recommendationListId(state)
                analyticsData.forEach { data ->
                    adapter.log(data, adapter.source(state), recommendationListId, state)
                }
            } catch (throwable: Throwable) {
                // Failures in reading state, formatting or logging are reported here instead of
                // ending the flow.
                logger.logError(throwable = throwable, owningTeam = ErrorOwningTeam.SE)
            }
            // This sits outside the try, so a failure still produces the clearing effect.
            emit(adapter.clearEffect())
        }
    }

    companion object {
        // Splits the visible item ids into chunks of 10 and builds one analytics record per chunk
        fun getViewItemAnalyticsData(
            map: Map<String, VisibleAnalytics>,
            format: ViewItemAnalyticsFormat = ViewItemAnalyticsFormat.LEGACY,
        ): ArrayList<AnalyticsData> {
            val analyticsData = arrayListOf<AnalyticsData>()
            val entries = map.map { it.key }
            // Chunks follow the map's iteration order: 23 items give chunks of 10, 10 and 3, and
            // so three records, while an empty map gives an empty list.
            val dataList = entries.chunked(10)
            for (i in dataList) {
                if (i.isEmpty()) continue
                val ids = i.joinToString(", ")
                // A missing model type becomes the format's absent marker, so types "a" and null
                // give 'model_type': 'a, _' in LEGACY.
                val modelType =
                    i.map { map[it]?.modelType }.let {
                        "'model_type': '${
                            joinValues(
                                list = it,
                                format = format,
                            )
                        }'"
                    }
                // Every key comes from the map itself, so each lookup succeeds and the flag lists
                // stay aligned with the ids.
                val bool = i.mapNotNull { map[it] }
                val isBlockedForSale = bool.map { it.isBlockedForSale }.joinToString(", ")
                val isFavorite = bool.map { it.isFavorite }.joinToString(", ")
                val isOnlyPickup = bool.map { it.isOnlyPickup }.joinToString(", ")
                val isPromo = bool.map { it.isPromo }.joinToString(", ")
                val isPinned = bool.map { it.isPinned }.joinToString(", ")
                val isPurchased = bool.map { it.isPurchased }.joinToString(", ")
                val isPersonalPrice = bool.map { it.isPersonalPrice }.joinToString(", ")
                val hasVideo = bool.map { it.hasVideo }.joinToString(", ")
                val isQuantityDiscount = bool.map { it.isQuantityDiscount }.joinToString(", ")
                // The extra key is added only when at least one item in the chunk has a quantity
                // discount.
                val isQuantityDiscountShown =
                    if (bool.isNotEmpty() && bool.any { it.isQuantityDiscount }) {
                        ", 'is_quantity_discount_shown': '${
                            bool.map { it.isQuantityDiscountShown }.joinToString(", ")
                        }'"
                    } else {
                        ""
                    }
                val features =
                    "'is_blocked_for_sale': '$isBlockedForSale', 'is_favorite': '$isFavorite', 'is_only_pickup': '$isOnlyPickup', " +
                        "'is_promo': '$isPromo', 'is_pinned': '$isPinned', 'is_purchased': '$isPurchased', " +
                        "'is_personal_price': '$isPersonalPrice', 'has_video': '$hasVideo', 'is_quantity_discount': '$isQuantityDiscount'$isQuantityDiscountShown"
                val itemPrice = joinValues(list = i.map { map[it]?.itemPrice }, format = format)
                val itemFullPrice = joinValues(list = i.map { map[it]?.itemFullPrice }, format = format)
                analyticsData.add(
                    AnalyticsData(
                        listIds = ids,
                        noPhotoIds = i.filter { map[it]?.noPhoto == true }.joinToString(", "),
                        modelType = modelType,
                        features = features,
                        itemPrice = itemPrice,
                        itemFullPrice = itemFullPrice,
                    ),
                )
            }
            return analyticsData
        }

        /**
         * Nulls become the format's absent value, so "100" and null give "100, _" in LEGACY and
         * "100," in SYSTEM_ANALYTICS.
         */
        fun joinValues(
            list: List<String?>,
            format: ViewItemAnalyticsFormat,
        ): String {
            return list.joinToString(
                separator = format.separator,
                transform = { it ?: format.absentValue },
            )
        }
    }
}
