/*
 * Decides, for each goods id produced by the adapter's effect filter, whether to show a promo
 * selection or a recommendation carousel on a catalog or search listing, and emits the effects for
 * it. The invoke pipeline reads the current state and emits the add-count effect. It then tries
 * the first toggle selection that matches the sku, query or category, and tries the carousel
 * toggle only if no selection load started. Both paths check a session-wide total limit, a
 * per-listing limit, a minimum cart size and a frequency rule before loading. Successful loads
 * raise impression counters in the session repository, and later checks read those counters.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.CartCache
import com.torletor.platform.entity.listing_recommendations.ListingPromoSelectionRecommendationsData
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.CatalogItemsSelections
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import com.torletor.platform.listing.android.repository.ListingRecommendationsSessionRepository
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Generic over Effect and State, so each screen plugs in its own effect and state types through
 * the Adapter; the screen type picks which counters and impression settings apply.
 */
class ListingRecommendationsCheckMiddleware<Effect, State>(
    private val recommendationsScreenType: ListingRecommendationsScreenType,
    private val listingRecommendationsSessionRepository: ListingRecommendationsSessionRepository,
    private val togglesRepository: TogglesRepository,
    private val goodsRepository: GoodsRepository,
    private val cartCache: CartCache,
    private val adapter: Adapter<Effect, State>
) : Middleware<Effect, State> {

    /**
     * Emits a loading effect and fetches the carousel goods. It then emits either an error effect
     * or a success effect with no selection id, and on success logs the impression with the list
     * id and the carousel toggle type.
     */
    private suspend fun FlowCollector<Effect>.loadCarousel(
        transactionId: String,
        carouselType: CarouselGoodsType
    ) {
        val error = adapter.errorEffect
        emit(adapter.loadingEffect(transactionId))
        when (val response = goodsRepository.loadCarouselGoods(transactionId, carouselType)) {
            is NetworkResult.Success -> {
                when {
                    // An empty goods list is handled like a network error and does not count as a
                    // show.
                    response.data.goods.isEmpty() -> emit(error())
                    else -> {
                        // Считаем показы
                        when (recommendationsScreenType) {
                            // Only the counter for the current screen type grows; the carousel
                            // path in invoke compares these counters with the limitTotal of the
                            // stored recommendations data.
                            ListingRecommendationsScreenType.CATALOG -> listingRecommendationsSessionRepository.catalog++
                            ListingRecommendationsScreenType.SEARCH -> listingRecommendationsSessionRepository.search++
                        }
                        // The null second argument marks this success as a carousel rather than a
                        // selection.
                        emit(adapter.successEffect(response.data.goods, null))
                        adapter.logShown(
                            transactionId,
                            carouselType.serverValue,
                            response.data.recommendationListId,
                            togglesRepository.isRecomPlp()?.type
                        )
                    }
                }
            }
            is NetworkResult.Error -> emit(error())
        }
    }

    /**
     * Follows the same flow as loadCarousel but for a promo selection: a success with items
     * records the impression under the selection id, then passes that id to the success effect and
     * to the log.
     */
    private suspend fun FlowCollector<Effect>.loadedSelection(
        selectionRecommendationData: ListingPromoSelectionRecommendationsData,
        transactionId: String
    ) {
        val error = adapter.errorEffect
        emit(adapter.loadingEffect(transactionId))

        when (val response: NetworkResult<CatalogItemsSelections, BaseNetworkError> =
            goodsRepository.loadSelection(selectionRecommendationData.selectionId)) {
            is NetworkResult.Success -> {
                when {
                    response.data.items.isEmpty() -> emit(error())
                    else -> {
                        // Считаем показы
                        val data = listingRecommendationsSessionRepository.shownData[selectionRecommendationData.selectionId]
                            ?: Pair(0, 0)
                        // The pair holds catalog shows first and search shows second; for example,
                        // (2, 0) on the search screen becomes (2, 1), and the catalog count stays
                        // the same.
                        val newData =
                            when (recommendationsScreenType) {
                                ListingRecommendationsScreenType.CATALOG -> Pair(data.first + 1, data.second)
                                ListingRecommendationsScreenType.SEARCH -> Pair(data.first, data.second + 1)
                            }
                        // Written back so that the total-limit check in invoke sees this show on
                        // the next trigger.
                        listingRecommendationsSessionRepository
                            .shownData[selectionRecommendationData.selectionId] = newData
                        emit(
                            adapter.successEffect(
                                response.data.items,
                                selectionRecommendationData.selectionId
                            )
                        )
                        adapter.logShown(transactionId, selectionRecommendationData.selectionId, null, null)
                    }
                }
            }
            is NetworkResult.Error -> emit(error())
        }
    }

    /**
     * Bundles screen-specific behavior as function values: the filter yields the id of the last
     * added goods, the state getters supply counts, category and query, and the effect factories
     * build everything this middleware emits.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>, Flow<State>) -> Flow<String>,
        val listingRecommendationsState: (State) -> ListingRecommendationsState,
        val increaseTotalSuccessAddCount: () -> Effect,
        val loadingEffect: (String) -> Effect,
        val errorEffect: () -> Effect,
        val successEffect: (List<Goods>, Int?) -> Effect,
        val logShown: (String, Int?, String?, Int?) -> Unit,
        val category: (State) -> String?,
        val query: (State) -> String?
    )

    /**
     * Builds a flow of effects for each id from the filter; transformLatest cancels the block
     * still running for the previous id, such as an unfinished load, when a new id arrives.
     */
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter
            .effectFilter(effects, states)
            .transformLatest { lastAddedGoodsId: String ->
                val state = states.first()
                // The state snapshot taken once per trigger with states.first() feeds every check
                // below, so all checks see the same counts.
                val listingRecommendationsState = adapter.listingRecommendationsState(state)
                val category = adapter.category(state)
                val query = adapter.query(state)
                emitAll(flow {
                    // Emitted before any checks, so the add count grows even when nothing is
                    // shown.
                    emit(adapter.increaseTotalSuccessAddCount())
                    // Set only after a selection load starts, so the carousel path runs only when
                    // no selection matched or the selection path returned early.
                    var selectionRequestConditionsMet = false
                    // The first selection wins if its sku list contains the id, its queries
                    // contain the current query, or its categories contain the current category; a
                    // null query or category never matches.
                    togglesRepository.isPromoSelectionPlp()?.find {
                        it.sku.contains(lastAddedGoodsId) || (query != null && it.queries.contains(
                            query
                        )) || (category != null && it.categories.contains(category))
                    }?.let { selectionRecommendationData ->
                        val impressionData = when (recommendationsScreenType) {
                            ListingRecommendationsScreenType.CATALOG -> selectionRecommendationData.catalogImpression
                            ListingRecommendationsScreenType.SEARCH -> selectionRecommendationData.searchImpression
                        }
                        val sessionData =
                            listingRecommendationsSessionRepository
                                .shownData[selectionRecommendationData.selectionId] ?: Pair(0, 0)
                        // True when the stored counter for this screen has reached the selection's
                        // limitTotal. It is also true when the repository holds no record for the
                        // selection id, so that selection is skipped.
                        val totalLimitAchievedForSelection = listingRecommendationsSessionRepository
                            .getPromoSelectionRecommendation(selectionRecommendationData.selectionId)
                            ?.let {
                                when (recommendationsScreenType) {
                                    ListingRecommendationsScreenType.CATALOG ->
                                        sessionData.first >= it.catalogImpression.limitTotal
                                    ListingRecommendationsScreenType.SEARCH ->
                                        sessionData.second >= it.searchImpression.limitTotal
                                }
                            } ?: true
                        if (totalLimitAchievedForSelection) {
                            return@let
                        }
                        // Caps shows per listing using the count held in the screen state.
                        if (listingRecommendationsState.inScreenShownCount >= impressionData.limitPerListing) {
                            return@let
                        }
                        val sumOfSkuFits =
                            (cartCache.getCart()?.positionsCount ?: 0) >=
                                selectionRecommendationData.minSkuAmountRequired
                        // True when the cart has fewer positions than required and the requirement
                        // is non-zero. For example, 1 position against a minimum of 3 skips the
                        // selection, while a minimum of 0 always passes; a missing cart counts as
                        // 0 positions.
                        val logicalOperatorsMet = !(sumOfSkuFits || 0 == selectionRecommendationData.minSkuAmountRequired)
                        if (logicalOperatorsMet) {
                            return@let
                        }
                        // Shows on every frequency-th add: with frequency 3 and 5 earlier adds, (5
                        // + 1) % 3 == 0, so this add shows; with 4 earlier adds it does not.
                        val appearanceLogicMet =
                            (listingRecommendationsState.totalSuccessAddToCartCount + 1) % impressionData.frequency == 0
                        if (!appearanceLogicMet) return@let
                        // The goods id serves as the transaction id for the loading effect and the
                        // log.
                        loadedSelection(selectionRecommendationData, lastAddedGoodsId)
                        // Set even when the load ends in an error effect, which still keeps the
                        // carousel from loading on this trigger.
                        selectionRequestConditionsMet = true
                    }
                    val recomPlpData = togglesRepository.isRecomPlp()
                    if (!selectionRequestConditionsMet && recomPlpData != null) {
                        val impressionData = when (recommendationsScreenType) {
                            ListingRecommendationsScreenType.CATALOG -> recomPlpData.catalogImpression
                            ListingRecommendationsScreenType.SEARCH -> recomPlpData.searchImpression
                        }
                        val recomData = listingRecommendationsSessionRepository.plpRecommendationsData
                        // Here the value is true while the screen's counter is still below
                        // limitTotal, meaning shows remain; with no stored data it is false, and
                        // the carousel is skipped.
                        val totalLimitAchievedForSelection = recomData?.let {
                            when (recommendationsScreenType) {
                                ListingRecommendationsScreenType.CATALOG ->
                                    listingRecommendationsSessionRepository.catalog < recomData.catalogImpression.limitTotal
                                ListingRecommendationsScreenType.SEARCH ->
                                    listingRecommendationsSessionRepository.search < recomData.searchImpression.limitTotal
                            }
                        } ?: false
                        // Resolved before the limit checks; a toggle type that matches no
                        // CarouselGoodsType ends only the inner flow.
                        val carouselType = CarouselGoodsType.values()
                            .firstOrNull { it.serverValue == recomPlpData.type }
                            ?: return@flow
                        // Returning ends the inner flow, and the effects already emitted stay
                        // emitted.
                        if (!totalLimitAchievedForSelection) {
                            return@flow
                        }
                        if (listingRecommendationsState.inScreenShownCount >= impressionData.limitPerListing) {
                            return@flow
                        }
                        val sumOfSkuFits =
                            (cartCache.getCart()?.positionsCount ?: 0) >=
                                recomPlpData.minSkuAmountRequired
                        // Uses the same cart-size rule as the selection path, with the carousel
                        // toggle's minimum.
                        val logicalOperatorsMet = !(sumOfSkuFits || 0 == recomPlpData.minSkuAmountRequired)
                        if (logicalOperatorsMet) {
                            return@flow
                        }
                        // Uses the same frequency rule as the selection path, with the carousel
                        // impression settings for this screen.
                        val appearanceLogicMet =
                            (listingRecommendationsState.totalSuccessAddToCartCount + 1) % impressionData.frequency == 0
                        if (!appearanceLogicMet) return@flow
                        loadCarousel(
                            lastAddedGoodsId,
                            carouselType
                        )
                    }
                })
            }
    }
}
