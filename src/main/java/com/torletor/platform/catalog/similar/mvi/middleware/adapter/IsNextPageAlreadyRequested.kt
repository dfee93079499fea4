/*
 * Reports whether a next page of related goods has already been requested, for the paging
 * middleware.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

internal class IsNextPageAlreadyRequested : (GoodsSimilarEffect, GoodsSimilarState) -> Boolean {

    override fun invoke(
        effect: GoodsSimilarEffect,
        state: GoodsSimilarState
    ): Boolean {
        // Only ScrolledToBottom reads the state flag; OnRetryClicked and all other effects give
        // false, so a retry never counts as already requested.
        return when (effect) {
            GoodsSimilarEffect.Items.NextPage.Related.ScrolledToBottom ->
                state.goodsRelatedItemsState.isNextPageHasAlreadyBeenRequested

            else -> false
        }
    }

}
