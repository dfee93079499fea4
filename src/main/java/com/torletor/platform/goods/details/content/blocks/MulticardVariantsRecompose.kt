/*
 * Composable lambda that renders Variants with a fixed list of attribute values, one display type
 * and the click callback, so the whole variant row can be placed where only a parameterless
 * composable is accepted.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.entity.ShowType
import kotlinx.collections.immutable.ImmutableList

private class MulticardVariantsRecompose(
    private val list: ImmutableList<MulticardAttributeValueViewState>,
    private val type: ShowType,
    private val onEvent: (id: Long, value: String, reload: Boolean, show: ShowType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Variants(
            list = list,
            type = type,
            onClick = onEvent
        )
    }
}
