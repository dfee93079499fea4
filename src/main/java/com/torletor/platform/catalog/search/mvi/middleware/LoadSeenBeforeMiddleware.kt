/*
 * Turns each seen-before ids request into a Loaded effect carrying goods fetched by id. Only
 * SeenBeforeIds effects pass the filter. The ids come from the latest state rather than from the
 * effect. They are fetched through the listing repository, and the items are mapped to domain
 * objects using the cart's current goods.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest

class LoadSeenBeforeMiddleware(
    private val cartCache: CartCache,
    private val goodsMapper: GoodsMapper,
    private val goodsListingRepository: GoodsListingRepository
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions
            .filterIsInstance<GoodsSearchEffect.SeenBefore.SeenBeforeIds>()
            .flatMapLatest {
                flow {
                    // Reads the current state once per request and sends at most 20 ids, matching
                    // the limit.
                    val ids = states.first().seenBeforeState.ids.take(20)
                    // An empty id list is still sent as a request, with offset 0 and the original
                    // sort order.
                    val result = goodsListingRepository.getGoodsItems(
                        query = null, goodsIds = ids, offset = 0, limit = 20, sortType = SortType.ORIGINAL
                    )

                    // On error the flow completes without emitting anything.
                    when (result) {
                        is NetworkResult.Error -> Unit
                        is NetworkResult.Success -> {
                            emit(
                                GoodsSearchEffect.SeenBefore.Loaded(
                                    items = goodsMapper.toDomain(result.data.items, cartCache.getGoods())
                                        .map { GoodsWithAnimation(false, it) }
                                )
                            )
                        }
                    }
                }
            }
    }
}
