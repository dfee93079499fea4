/*
 * Sends the toolbar navigation effect that goes to search, reading no state.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class ToSearchEffect(private val onEffect: (GoodsDetailsEffect) -> Unit) : () -> Unit {
    override fun invoke() =
        onEffect(GoodsDetailsEffect.ToolbarNavigation.ToSearch)
}
