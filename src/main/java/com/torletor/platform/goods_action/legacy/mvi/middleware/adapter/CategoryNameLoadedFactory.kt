/*
 * Wraps a plain category name string in a Chips.CategoryNameLoaded effect, matching the (String)
 * -> effect function type.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

object CategoryNameLoadedFactory : (String) -> ActionDetailEffect.Chips.CategoryNameLoaded {
    override fun invoke(name: String): ActionDetailEffect.Chips.CategoryNameLoaded =
        ActionDetailEffect.Chips.CategoryNameLoaded(name)
}
