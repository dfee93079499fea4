/*
 * Draws one carousel position as a combo card inside a lazy list. The item is looked up by index,
 * and the three click callbacks are passed through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

import com.torletor.platform.combo.items.ComboItemViewState
import com.torletor.platform.combo.items.android.CarouselComboItemCard

@Stable
internal class ComboCarouselItemContent(
    private val items: ArrayList<ComboItemViewState>,
    private val viewState: ComboCarouselViewState,
    private val onComboClick: (comboItemId: Long) -> Unit,
    private val onAddToCartClick: (comboItemId: Long) -> Unit,
    private val onDecreaseClick: (comboItemId: Long) -> Unit,
) {

    /**
     * Declared as an extension on LazyItemScope, so it can be used directly as item content.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within items; an out-of-range index throws instead of being skipped.
        val item = items[index]
        CarouselComboItemCard(
            null,
            item,
            // Adult goods stay restricted until the adult check has been passed
            !viewState.isAdultCheckPassed && item.containsAdultGoods,
            onComboClick,
            onAddToCartClick,
            onDecreaseClick
        )
    }
}
