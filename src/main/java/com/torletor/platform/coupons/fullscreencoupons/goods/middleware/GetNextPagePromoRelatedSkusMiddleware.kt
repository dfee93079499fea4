/*
 * Turns each next-page request effect into a server load and emits a Loaded or a RequestError
 * effect. For each request it reads the current state once to get the offset. It then calls the
 * selection endpoint when the arguments carry a selection id, or the promo endpoint by content
 * guid otherwise.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Загружает следующую страницу списка карточек с сервера.
 */
internal class GetNextPagePromoRelatedSkusMiddleware(
    private val goodsRepository: GoodsRepository,
    private val arguments: FullScreenCouponsArguments
) : (Flow<Any>, Flow<FullScreenCouponsState>) -> Flow<Any> {

    /**
     * Because of transformLatest, a new request arriving while a page is still loading cancels
     * that load, so only the latest request emits a result.
     */
    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<FullScreenCouponsState>
    ): Flow<Any> = actions
        .filterIsInstance<FullScreenCouponsEffect.SkusEffect.NextPage.Request>()
        .transformLatest {
            // Only the first state value is taken, so the offset is the loaded count at the moment
            // the request is handled, not a live value.
            val state = states.first()

            emitAll(
                flow {
                    val selectionId = arguments.selectionId
                    // The offset equals the items already shown; with 28 loaded, the next call
                    // starts at 28.
                    val itemsCount = state.goodsItemsState.loadedItemsCount

                    if (selectionId != null) {
                        loadSelectionNextPage(selectionId, itemsCount)
                    } else {
                        loadPromoNextPage(itemsCount)
                    }
                }
            )
        }

    /**
     * Success becomes Loaded with the fetched items, and Error becomes RequestError carrying the
     * error.
     */
    private suspend fun FlowCollector<Any>.loadPromoNextPage(offset: Int) {
        val contentGuid = arguments.contentGuid

        when (val result = goodsRepository.loadPromoGoods(offset = offset, contentGuid = contentGuid)) {
            is NetworkResult.Success -> emit(FullScreenCouponsEffect.SkusEffect.NextPage.Loaded(goods = result.data.items))
            is NetworkResult.Error -> emit(FullScreenCouponsEffect.SkusEffect.NextPage.RequestError(error = result.error))
        }
    }

    /**
     * Pages are fixed at 14 items sorted by popularity, while the promo path passes no limit or
     * sort.
     */
    private suspend fun FlowCollector<Any>.loadSelectionNextPage(selectionId: Int, offset: Int) {
        when (val result = goodsRepository.loadSelection(
            selectionId = selectionId,
            limit = 14,
            offset = offset,
            sortType = SortType.SEARCH_POPULAR
        )) {
            is NetworkResult.Success -> emit(FullScreenCouponsEffect.SkusEffect.NextPage.Loaded(goods = result.data.items))
            is NetworkResult.Error -> emit(FullScreenCouponsEffect.SkusEffect.NextPage.RequestError(error = result.error))
        }
    }
}
