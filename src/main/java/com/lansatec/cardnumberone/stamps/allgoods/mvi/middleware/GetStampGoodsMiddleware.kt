/*
 * Converts every value emitted by the repository's goods flow into a GoodsFetched effect,
 * regardless of incoming actions or state, and exposes this as a function from action and state
 * flows to an effect flow.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware

import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class GetStampGoodsMiddleware(
    private val productForStampsRepository: ProductForStampsRepository
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect> {
    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        states: Flow<StampsAllGoodsState>
    ): Flow<StampsAllGoodsEffect> {
        // Both parameters are unused, so goods arrive whenever the repository emits once the
        // returned flow is collected, not in response to any action; each emitted pair is
        // destructured into wrapper and stamp state.
        return productForStampsRepository.getGoodsItemStateFlow()
            .mapLatest { (stampWrapper, stampState) ->
                StampsAllGoodsEffect.GoodsFetched(stampWrapper, stampState)
            }
    }
}
