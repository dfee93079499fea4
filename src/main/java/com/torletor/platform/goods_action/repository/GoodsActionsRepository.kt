/*
 * Contract for loading one page of goods actions, returning either the mapped list or a network
 * error.
 */
package com.torletor.platform.goods_action.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods_action.model.entity.GoodsAction
import com.torletor.platform.netcliententity.NetworkResult

interface GoodsActionsRepository {

    suspend fun getGoodsActions(limit: Long?, offset: Long?): NetworkResult<List<GoodsAction>, BaseNetworkError>
}
