/*
 * Turns a key function of index and item into one of index alone by reading items[index] first. An
 * out-of-range index throws before key runs.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.MulticardAttributeValueViewState

class VariantKeyLambda(
    private val key: (index: Int, item: MulticardAttributeValueViewState) -> Any,
    private val items: List<MulticardAttributeValueViewState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
