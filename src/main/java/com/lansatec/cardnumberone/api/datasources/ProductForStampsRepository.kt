package com.lansatec.cardnumberone.api.datasources

import kotlinx.coroutines.flow.SharedFlow

interface ProductForStampsRepository {
    fun saveGoodsItemState(
        productItems: ArrayList<GoodsItem>,
        newGoodsItemStates: Map<String, LoyaltyGoodsDetailsStampsState>
    )

    /**
     * A SharedFlow, so several collectors can observe the same state-map updates.
     */
    fun getGoodsItemStateFlow(): SharedFlow<Map<String, LoyaltyGoodsDetailsStampsState>>

    suspend fun getStampsPromotions(): StampPromoRepositoryResult
}
