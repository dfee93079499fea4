/*
 * Turns a fetched custom search hint string into the CustomSearchHintFetched goods search effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

object CustomSearchHintFetchedMapper {

    operator fun invoke(
        hint: String
    ): GoodsSearchEffect.CustomSearchHintFetched = GoodsSearchEffect.CustomSearchHintFetched(hint)
}
