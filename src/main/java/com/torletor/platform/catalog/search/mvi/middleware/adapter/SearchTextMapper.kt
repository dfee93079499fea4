/*
 * Supplies the current search text from the state as the search request.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class SearchTextMapper : Function1<GoodsSearchState, String> {

    override fun invoke(state: GoodsSearchState) = state.searchText
}
