/*
 * Wraps a list of chip categories in a Chips.Loaded effect, matching the (List<Category>) ->
 * effect function type.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

object LoadedFactory : (List<Category>) -> ActionDetailEffect.Chips.Loaded {
    override fun invoke(chips: List<Category>): ActionDetailEffect.Chips.Loaded =
        ActionDetailEffect.Chips.Loaded(chips)
}
