/*
 * Adds list.size lazy items to the scope. Keys come from MissionTabsIndexedKeyLambda built around
 * MissionTabKeyLambda, and content types from MissionTabsIndexedTypeLambda. Each item's content is
 * built by MissionTabsIndexedItemLambda from the captured list, selected type and click callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionTab

class MissionTabsItemsLambda(
    val list: List<CartMissionTab>,
    val type: CartMissionTab.Type,
    val content: Function2<CartMissionTab, Boolean, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val missionTabKeyLambda = MissionTabKeyLambda()
        val list = this.list
        val size = list.size
        val keyFactory = MissionTabsIndexedKeyLambda(missionTabKeyLambda, list)
        val contentTypeFactory = MissionTabsIndexedTypeLambda(list)
        val itemContent = MissionTabsIndexedItemLambda(list, type, content)
        // The item content is wrapped as a tracked composable lambda so that the lazy list can
        // compose it.
        scope.items(size, keyFactory, contentTypeFactory, ComposableLambdaImpl(-1091073711, true, itemContent))
    }
}
