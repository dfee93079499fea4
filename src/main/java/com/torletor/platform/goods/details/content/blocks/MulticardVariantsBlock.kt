/*
 * Adds one lazy-list item per attribute value to the given LazyListScope, rendering every item as
 * VariantImage or VariantText according to a single display type chosen for the whole block; all
 * items share one click callback.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.entity.ShowType
import kotlinx.collections.immutable.ImmutableList

private class MulticardVariantsBlock(
    private val list: ImmutableList<MulticardAttributeValueViewState>,
    private val type: ShowType,
    private val onEvent: (id: Long, value: String, reload: Boolean, show: ShowType) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys join index, item id and name, so index 2, id 15 and name Red give 2_15_Red; the
        // index keeps keys distinct even when two items repeat both id and name.
        scope.itemsIndexed(
            items = list,
            key = { index, item -> "${index}_${item.itemId}_${item.name}" }
        ) { _, item ->
            if (type == ShowType.IMAGE) {
                // Image variants take the image URL as data while text variants take the name; in
                // both, selected maps to selected and selectable to available.
                VariantImage(
                    data = item.imageUrl,
                    selected = item.selected,
                    available = item.selectable,
                    id = item.itemId,
                    onClick = onEvent
                )
            } else {
                VariantText(
                    data = item.name,
                    selected = item.selected,
                    available = item.selectable,
                    id = item.itemId,
                    onClick = onEvent
                )
            }
        }
    }
}
