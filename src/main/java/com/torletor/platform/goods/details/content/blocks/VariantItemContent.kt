/*
 * Draws one attribute value as a lazy list item. It looks the value up by index and shows it as
 * text or as an image according to one showType shared by every item. Both forms get the same
 * selected, selectable, itemId and click callback.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.MulticardAttributeValueViewState
import com.torletor.platform.goods.details.MulticardAttributeViewState
import com.torletor.platform.goods.entity.ShowType

class VariantItemContent(
    private val items: List<MulticardAttributeValueViewState>,
    private val showType: ShowType,
    private val onVariantClick: (MulticardAttributeViewState, MulticardAttributeValueViewState, ShowType, (MulticardAttributeViewState, MulticardAttributeValueViewState, ShowType) -> Unit) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        when {
            // Only ShowType.TEXT uses the name. Every other show type falls to VariantImage with
            // imageUrl.
            showType == ShowType.TEXT ->
                VariantText(
                    viewData = item.name,
                    isSelected = item.selected,
                    isSelectable = item.selectable,
                    itemId = item.itemId,
                    onVariantClick = onVariantClick
                )
            else -> VariantImage(
                url = item.imageUrl,
                isSelected = item.selected,
                isSelectable = item.selectable,
                itemId = item.itemId,
                onVariantClick = onVariantClick
            )
        }

    }
}
