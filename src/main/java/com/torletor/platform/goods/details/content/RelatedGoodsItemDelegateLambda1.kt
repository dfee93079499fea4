/*
 * Appends a batch of items to a list held in MutableState by assigning a new list instead of
 * changing the existing one.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.MutableState

class RelatedGoodsItemDelegateLambda1(
    val items: MutableState<List<Any?>>
) : (List<Any?>) -> Unit {

    override fun invoke(newItems: List<Any?>) {
        // A fresh ArrayList gets the old items first and then the new ones, so current [a, b] plus
        // [c] becomes [a, b, c].
        val arrayList = ArrayList<Any?>()
        arrayList.addAll(items.value)
        arrayList.addAll(newItems)
        items.value = arrayList
    }
}
