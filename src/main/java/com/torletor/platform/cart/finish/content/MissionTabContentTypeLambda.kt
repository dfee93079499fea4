/*
 * Supplies a content type for each mission tab index, and every index yields null.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabContentTypeLambda(
    private val items: List<CartFinishViewState.CartMissionTab>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list.
        items[index]
        // items have no content type
        return null
    }
}
