/*
 * Converts each received uuid into an FdGoodsSelectionVisible item effect and passes it straight
 * to the effect callback.
 */
package com.torletor.platform.catalog.search.content.unified

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class NotEmptySearchQueryFdGoodsSelectionVisibleLambda(
    private val function: (GoodsSearchEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        function(GoodsSearchEffect.Items.FdGoodsSelectionVisible(uuid))
    }
}
