/*
 * Reads the current chip categories out of the action-detail state.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

object ChipsSelector : suspend (ActionDetailState) -> List<Category> {
    /**
     * A null chips list yields an empty list, never null.
     */
    override suspend fun invoke(state: ActionDetailState): List<Category> =
        state.chipsState.chips.orEmpty()
}
