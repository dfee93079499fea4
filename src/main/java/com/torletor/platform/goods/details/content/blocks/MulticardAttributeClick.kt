/*
 * Wraps a four-argument click callback so that the chosen value name is packed together with this
 * attribute's name before being forwarded.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.entity.ShowType

private class MulticardAttributeClick(
    private val onEvent: (Long, String, Boolean, ShowType) -> Unit,
    private val attribute: MulticardAttributeViewState
) : (Long, String, Boolean, ShowType) -> Unit {
    override fun invoke(id: Long, valueName: String, reload: Boolean, showType: ShowType) {
        // Attribute name Color and value Red give ["Color":"Red"]; quotes inside either part are
        // not escaped.
        val value = "[\"${attribute.name}\":\"$valueName\"]"
        onEvent(id, value, reload, showType)
    }
}
