package com.torletor.platform.goods_action.repository

import com.torletor.platform.goods_action.model.entity.GoodsAction

interface GoodsActionsRepository {

    /**
     * Null limit and offset are passed to the request unchanged; the result may be null.
     */
    suspend fun getGoodsActions(limit: Long?, offset: Long?): List<GoodsAction>?
}
