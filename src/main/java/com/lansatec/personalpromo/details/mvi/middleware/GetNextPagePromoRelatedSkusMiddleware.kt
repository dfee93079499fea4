/*
 * Turns each next-page request into one fetch of the promo's items and emits either a Loaded or a
 * RequestError effect. For every request it reads the current state snapshot to get the promo's
 * content guid and how many items are already loaded, then asks the listing repository for the
 * next slice. On success the raw items are mapped to goods together with the cart contents and the
 * badge override toggles.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.common.toGoods
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.platform.cart.CartCache
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class GetNextPagePromoRelatedSkusMiddleware(
    private val goodsListingRepository: GoodsListingRepository,
    private val cartCache: CartCache,
    private val togglesRepository: TogglesRepository
) : (
        Flow<SkusEffect>,
        Flow<PersonalPromoDetailsState>
        ) -> Flow<SkusEffect> {

    override fun invoke(
        actions: Flow<SkusEffect>,
        state: Flow<PersonalPromoDetailsState>
    ): Flow<SkusEffect> =
        actions
            .filterIsInstance<SkusEffect.NextPage.Request>()
            .mapLatest {
                // Takes a single snapshot of the state, suspending until the state flow emits.
                val currentState = state.first()
                // A null guid does not skip the request; it is sent as orEmpty's result.
                val contentGuid = currentState.wrapper.promo.contentGuid.orEmpty()
                // page size
                val limit = 14
                // The offset is the count already loaded, so after two full pages of 14 the next
                // request starts at 28.
                val startIndex = currentState.goodsItemsState.loadedItemsCount

                val response = goodsListingRepository.getCatalogPromoItems(contentGuid, limit, startIndex)
                when (response) {
                    is NetworkResult.Success -> {
                        val goods = response.data.items.toGoods(
                            cartCache.getGoods(),
                            togglesRepository.badgesOverride(),
                            togglesRepository.expBadgesOverride()
                        )

                        SkusEffect.NextPage.Loaded(ArrayList(goods))
                    }
                    is NetworkResult.Error -> {
                        // The error is passed on inside the effect; no retry happens here.
                        SkusEffect.NextPage.RequestError(response.error)
                    }
                }
            }

}
