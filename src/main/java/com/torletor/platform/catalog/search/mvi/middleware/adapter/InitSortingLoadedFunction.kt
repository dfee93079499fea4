/*
 * Wraps a sort type in an InitSortingLoaded effect, matching the default initSortingLoaded used by
 * SelectedSortTypeMiddlewareAdapter.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.filters.SortType

class InitSortingLoadedFunction : (SortType) -> GoodsSearchEffect.Items.InitSortingLoaded {

    override fun invoke(type: SortType): GoodsSearchEffect.Items.InitSortingLoaded {
        return GoodsSearchEffect.Items.InitSortingLoaded(type)
    }
}
