/*
 * Wraps a filter list in an ActionDetailEffect.Items.ApplyNewFilters effect.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal object ApplyNewFiltersFactory : (List<@JvmWildcard Filter>) -> ActionDetailEffect.Items.ApplyNewFilters {
    override fun invoke(filters: List<Filter>): ActionDetailEffect.Items.ApplyNewFilters =
        ActionDetailEffect.Items.ApplyNewFilters(filters)
}
