/*
 * No-argument click action that forwards its fixed id and name to the callback with reload set to
 * false and the text display type.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.entity.ShowType

private class MulticardTextPlain(
    private val onEvent: (id: Long, value: String, reload: Boolean, show: ShowType) -> Unit,
    private val id: Long,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        onEvent(id, name, false, ShowType.TEXT)
    }
}
