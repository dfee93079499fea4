/*
 * Handles blocked-for-sale effects by reading the current screen state once and merging synced
 * stock and cart counts into the related goods. It then caches that list and navigates to the
 * blocked-for-sale screen. The returned flow never emits, so the work is done purely as side
 * effects. Because of flatMapLatest, a new effect cancels any earlier one that is still suspended
 * in the state read or the cache write.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class BlockedForSaleMiddleware(
    private val router: Router,
    private val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> =
        actions
            .filterIsInstance<GoodsDetailsEffect.BlockedForSaleInfo>()
            .flatMapLatest {
                // Takes a one-off snapshot of the state when the effect arrives; later state
                // changes do not affect this run.
                val state = states.first()
                // Each related item is replaced by a copy carrying inDepoCount and inCartCount
                // from the synced entry with the same id, for example id 7 synced with inCartCount
                // 2 becomes a copy with 2; unmatched items, or all items when updatedSyncedGoods
                // is null, stay as they are.
                val relatedGoods = state.updatedRelatedGoodsWithAnimation.map { goodsToUpload ->
                    state.updatedSyncedGoods
                        ?.firstOrNull { goodsToSync -> goodsToSync.id == goodsToUpload.goods.id }
                        ?.let { goodsToSync ->
                            goodsToUpload.goods.copy(
                                inDepoCount = goodsToSync.inDepoCount,
                                inCartCount = goodsToSync.inCartCount
                            )
                        }
                        ?: goodsToUpload.goods
                }
                // The total is the list size, so the cache receives exactly the merged list.
                cachedGoodsDetailsCarouselRepository.saveRelatedGoods(
                    total = relatedGoods.size,
                    items = relatedGoods
                )
                router.navigate(
                    GoodsNavigationCommand.OpenBlockedForSale(
                        categoryId = it.categoryId,
                        goodsId = it.goodsId,
                        goodsIds = (if (it.goodsId == state.goodsId) {
                            state.relatedGoodsState.goodsWithAnimation.map {
                                it.goods.id
                            }
                        } else {
                            null
                        })?.let {
                            ArrayList(it)
                        }
                    )
                )
                // Nothing is fed back into the store.
                emptyFlow<Any>()
            }
}
