/*
 * Turns each first-page request effect into a loaded or error effect by fetching goods from the
 * repository. The middleware is a function over the action flow. It keeps only
 * SkusEffect.FirstPage.Request and picks a source from the screen arguments: a selection when
 * selectionId is set, otherwise promo goods by content guid. transformLatest cancels a load still
 * running when a newer request arrives, so only the latest request's result is emitted. The states
 * flow is never read.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect.SkusEffect
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetFirstPagePromoRelatedSkusMiddleware(
    private val goodsRepository: GoodsRepository,
    private val arguments: FullScreenCouponsArguments
) : (Flow<FullScreenCouponsEffect>, Flow<*>) -> Flow<FullScreenCouponsEffect> {

    override fun invoke(
        actions: Flow<FullScreenCouponsEffect>,
        states: Flow<*>
    ): Flow<FullScreenCouponsEffect> =
        actions.filterIsInstance<SkusEffect.FirstPage.Request>()
            .transformLatest {
                // A selection id takes precedence over the promo content guid
                emitAll(flow<FullScreenCouponsEffect> {
                    val selectionId = arguments.selectionId
                    if (selectionId != null) {
                        loadSelectionFirstPage(selectionId)
                    } else {
                        loadPromoFirstPage()
                    }
                })
            }

    private suspend fun FlowCollector<FullScreenCouponsEffect>.loadSelectionFirstPage(selectionId: Int) {
        // Uses a fixed limit of 14 items per section and the search-popular sort. On success, the
        // items, total count and recommendation id all go into the Loaded effect.
        when (val result = goodsRepository.loadSelection(
            itemLimitPerSection = 14,
            sectionLimit = 0,
            selectionId = selectionId,
            sortType = SortType.SEARCH_POPULAR
        )) {
            is NetworkResult.Success -> {
                emit(
                    SkusEffect.FirstPage.Loaded(
                        goods = result.data.items,
                        totalCount = result.data.total,
                        recommendationId = result.data.recommendationId
                    )
                )
            }
            is NetworkResult.Error -> {
                // The error becomes a RequestError effect rather than an exception, so the effect
                // flow keeps serving later requests.
                emit(SkusEffect.FirstPage.RequestError(result.error))
            }
        }
    }

    private suspend fun FlowCollector<FullScreenCouponsEffect>.loadPromoFirstPage() {
        // The promo response has no recommendation id, so the Loaded effect below gets null for
        // it. This differs from the selection path.
        when (val result = goodsRepository.loadPromoGoods(0, arguments.contentGuid)) {
            is NetworkResult.Success -> {
                emit(
                    SkusEffect.FirstPage.Loaded(
                        goods = result.data.items,
                        totalCount = result.data.total,
                        recommendationId = null
                    )
                )
            }

            is NetworkResult.Error -> {
                emit(SkusEffect.FirstPage.RequestError(result.error))
            }
        }
    }
}
