/*
 * Adds new items to the end of the list held in MutableState, replacing the state value with a
 * freshly built list.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState

class RelatedGoodsItemDelegateLambda2(
    val items: MutableState<List<Any?>>
) : (List<Any?>) -> Unit {

    override fun invoke(newItems: List<Any?>) {
        // The current items are copied before the new ones, which keeps their order: [x] plus [y,
        // z] gives [x, y, z].
        val arrayList = ArrayList<Any?>()
        arrayList.addAll(items.value)
        arrayList.addAll(newItems)
        items.value = arrayList
    }
}
