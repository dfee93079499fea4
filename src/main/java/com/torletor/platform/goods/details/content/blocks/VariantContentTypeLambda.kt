package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.MulticardAttributeValueViewState

// Variants share no content type; the item is still read for the index check.
class VariantContentTypeLambda(
    private val items: List<MulticardAttributeValueViewState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Every index gets the same null content type, so no variant is grouped apart from the
        // others.
        return null
    }
}
