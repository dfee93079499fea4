/*
 * Turns each first-page request action into a fetch of the current promo's goods and emits the
 * resulting effects back into the action stream. The class is called as a function of the action
 * and state flows. Each request reads the state once, loads the page, and then emits either a
 * loaded effect followed by a bottom-sheet check, or an error effect.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.common.toGoods
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.lansatec.personalpromo.details.mvi.effects.UnavailableBottomSheetEffect
import com.torletor.platform.cart.CartCache
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetFirstPagePromoRelatedSkusMiddleware(
    private val goodsListingRepository: GoodsListingRepository,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository
) : (Flow<Any>, Flow<PersonalPromoDetailsState>) -> Flow<Any> {

    override fun invoke(
        action: Flow<Any>,
        state: Flow<PersonalPromoDetailsState>
    ): Flow<Any> {
        // transformLatest cancels a fetch that is still running when a newer request arrives, so
        // only the latest request's effects are emitted.
        return action.filterIsInstance<SkusEffect.FirstPage.Request>().transformLatest {
            // Suspends until the state flow yields a value and keeps that snapshot, so later state
            // changes do not affect this request.
            val stateValue = state.first()
            emitAll(
                flow {
                    // First page of the promo's goods: 14 items from offset 0
                    val result = goodsListingRepository.getCatalogPromoItems(
                        stateValue.wrapper.promo.contentGuid.orEmpty(),
                        14,
                        0
                    )
                    when (result) {
                        is NetworkResult.Success -> {
                            // The items are mapped using the cart's current goods and both badge
                            // toggles, and the response's total is passed along with the list.
                            emit(
                                SkusEffect.FirstPage.Loaded(
                                    ArrayList(
                                        result.data.items.toGoods(
                                            cartCache.getGoods(),
                                            togglesRepository.badgesOverride(),
                                            togglesRepository.expBadgesOverride()
                                        )
                                    ),
                                    result.data.total
                                )
                            )
                            // Sent only on success, and always after Loaded.
                            emit(UnavailableBottomSheetEffect.CheckNeedOfShowing())
                        }
                        is NetworkResult.Error -> emit(SkusEffect.FirstPage.RequestError(result.error))
                    }
                }
            )
        }
    }
}
