package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabKeyLambda(
    private val key: (Int, CartFinishViewState.CartMissionTab) -> Any,
    private val items: List<CartFinishViewState.CartMissionTab>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // An index outside items throws before key is ever called.
        val item = items[index]
        return key(index, item)
    }
}
