/*
 * Turns each LoadDetails effect into a goods-details load. It reads the current state once,
 * fetches the goods by the state's id, and on success records search history and seen-before
 * entries, hides counters for pending auto-import goods in both the loaded goods and the cached
 * cart, and applies the preselected quantity-discount index. It then emits Success, fires the
 * analytics calls and emits ScreenShown. On a network error it emits either ToLastGoods or Error,
 * depending on which goods the state still holds. flatMapLatest cancels an in-flight load when a
 * newer LoadDetails arrives, so only the latest request keeps emitting.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.datasource.SeenBeforeDataSource
import com.torletor.platform.goods.CustomQtyOnboardingRepository
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.withCountersHiddenForPendingAutoImport
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a plain function from the incoming effect stream and the state stream to an
 * output effect stream.
 */
class LoadDetailsMiddleware(
    private val repository: GoodsRepository,
    private val needAddToHistory: Boolean,
    private val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
    private val arguments: GoodsDetailsArguments,
    private val goodsAnalytics: GoodsAnalytics,
    private val customQtyOnboardingRepository: CustomQtyOnboardingRepository,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository,
    private val seenBeforeDataSource: SeenBeforeDataSource,
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        incomings: Flow<GoodsDetailsEffect>,
        outState: Flow<GoodsDetailsState>,
    ): Flow<GoodsDetailsEffect> {
        return incomings
            .filterIsInstance<GoodsDetailsEffect.LoadDetails>()
            .flatMapLatest {
                // Takes one state snapshot per LoadDetails before the request starts; the goodsId,
                // lastGoods and goods checks below all use this snapshot, not any later state.
                val state = outState.first()
                flow {
                    val result = repository.loadGoodsDetails(id = state.goodsId)
                    if (result is NetworkResult.Success) {
                        val goodsResponse = result.data
                        if (needAddToHistory) {
                            goodsSearchHistoryDataSource.addToSearchHistory(goodsResponse.goods.name)
                        }
                        // A seen-before id is saved only when the toggle is on, the goods has no
                        // promo chip prices and isFd is false.
                        if (togglesRepository.seenBeforeEnabled()
                            && goodsResponse.goods.promoChipsPrices.isEmpty()
                            && !goodsResponse.goods.isFd
                        ) {
                            seenBeforeDataSource.saveSeenBeforeId(id = state.goodsId)
                        }

                        val isExpImportEnabled = togglesRepository.expImportGoodsInBasket()
                        // With the experiment toggle off, the set is empty, so the hiding helper
                        // gets both a false flag and no ids.
                        val pendingAutoImportGoodsIds = if (isExpImportEnabled) {
                            cartCache.getPendingAutoImportGoodsIds()
                        } else {
                            emptySet()
                        }

                        // The helper works on lists, so the single goods is wrapped and the first
                        // element taken back; first() would throw if the helper returned an empty
                        // list.
                        val currentGoods = listOf(goodsResponse.goods)
                            .withCountersHiddenForPendingAutoImport(
                                isPendingAutoImport = isExpImportEnabled,
                                excludedIds = pendingAutoImportGoodsIds
                            )
                            .first()

                        // A null cart cache stays null and is passed to Success as null.
                        val cartGoodsWithHiddenCounters = cartCache.getGoods()?.let {
                            it.withCountersHiddenForPendingAutoImport(
                                isPendingAutoImport = isExpImportEnabled,
                                excludedIds = pendingAutoImportGoodsIds
                            )
                        }

                        // With selectedQuantityDiscountIndex 1 and three promos, only the second
                        // becomes selected and the other two are cleared; with a null index every
                        // promo keeps its own isSelected value.
                        val quantityDiscountPromo = currentGoods
                            .quantityDiscountPromo
                            .mapIndexed { index, promo ->
                                if (arguments.selectedQuantityDiscountIndex != null) {
                                    promo.copy(isSelected = index == arguments.selectedQuantityDiscountIndex)
                                } else {
                                    promo
                                }
                            }

                        val goods = currentGoods.copy(quantityDiscountPromo = quantityDiscountPromo)

                        // The rebuilt response carries the adjusted goods, while comments,
                        // navigation list and multicard come unchanged from the server response.
                        val response = GoodsResponse(
                            goods = goods,
                            comments = goodsResponse.comments,
                            navigationList = goodsResponse.navigationList,
                            multicard = goodsResponse.multicard,
                        )

                        val isOnboardingVisible = customQtyOnboardingRepository.canShown()

                        // Success is emitted before the analytics calls and ScreenShown, so
                        // collectors receive the loaded data first.
                        emit(
                            GoodsDetailsEffect.Success(
                                goodsResponse = response,
                                isOnboardingVisible = isOnboardingVisible,
                                cartGoods = cartGoodsWithHiddenCounters,
                            )
                        )

                        val multicard = goodsResponse.multicard
                        val goodsId = goodsResponse.goods.id
                        val multicardId = multicard.id

                        if (multicard.attributes.isNotEmpty()) {
                            // joinToString separates with ", " and values are not bracketed, so
                            // attributes Color with Red and Blue, and Size with M, give
                            // ["Color":"Red", "Blue", "Size":"M"].
                            goodsAnalytics.multicardShown(
                                goodsId = goodsId,
                                listOfProperties = "[${
                                    multicard.attributes.joinToString { attribute ->
                                        "\"${attribute.name}\":${
                                            attribute.propertyValues.joinToString { value ->
                                                "\"${value.name}\""
                                            }
                                        }"
                                    }
                                }]",
                                multicardId = multicardId.toString(),
                                source = MulticardSource.PRODUCT_DETAIL_PAGE,
                            )
                        }

                        if (goodsResponse.goods.isSizeChartVisible) {
                            goodsAnalytics.sizeChartShown(goodsId = goodsId)
                        }

                        // When the snapshot has no previous goods (lastGoods equals EMPTY),
                        // ScreenShown carries null; otherwise it carries the loaded multicard id
                        // as a string.
                        val selectedMulticardId = if (state.lastGoods == Goods.EMPTY) {
                            null
                        } else {
                            multicardId.toString()
                        }
                        emit(GoodsDetailsEffect.ScreenShown(selectedMulticardId))
                    }

                    // Results that are neither Success nor Error emit nothing.
                    if (result is NetworkResult.Error) {
                        // Compares by reference identity with EMPTY, unlike the equality check
                        // above; when a previous goods exists but no current goods, the error
                        // falls back to the last goods instead of showing Error.
                        if (state.lastGoods !== Goods.EMPTY && state.goods === Goods.EMPTY) {
                            emit(GoodsDetailsEffect.ToLastGoods)
                        } else {
                            emit(GoodsDetailsEffect.Error(error = result.error))
                        }
                    }
                }
            }
    }
}
