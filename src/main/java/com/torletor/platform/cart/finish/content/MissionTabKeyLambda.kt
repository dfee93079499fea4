package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionTab

/** Uses the tab type name as the list item key. */
class MissionTabKeyLambda : Function2<Int, CartMissionTab, String> {
    /**
     * The index is ignored, so a tab keeps its key when tabs reorder.
     */
    override fun invoke(index: Int, tab: CartMissionTab): String {
        return tab.type.name
    }
}
