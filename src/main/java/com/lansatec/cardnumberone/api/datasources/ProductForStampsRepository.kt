/*
 * Declares saving goods with their local cart entries, observing them as a shared flow, and a
 * suspending load of stamps promotions.
 */
package com.lansatec.cardnumberone.api.datasources

import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.SharedFlow

interface ProductForStampsRepository {
    suspend fun saveGoodsItemState(
        goods: List<Goods>,
        quantities: Map<String, LocalGoods>
    )

    /**
     * Pairs the goods list with the string-keyed map, mirroring saveGoodsItemState's arguments.
     */
    fun getGoodsItemStateFlow(): SharedFlow<Pair<List<Goods>, Map<String, LocalGoods>>>

    suspend fun getStampsPromotions(): NetworkResult<StampsPromotions, BaseNetworkError>
}
