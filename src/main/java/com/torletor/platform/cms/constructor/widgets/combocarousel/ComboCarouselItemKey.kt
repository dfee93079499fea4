package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Stable

import com.torletor.platform.combo.items.ComboItemViewState

/**
 * Content type of the carousel items: every item is a combo card.
 */
@Stable
internal class ComboCarouselItemKey(
    private val items: ArrayList<ComboItemViewState>
) : (Int) -> Any {
    /**
     * Every index yields the same content type, so the lazy list can reuse any combo card's
     * composition for any other; index must be within items.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return "combo"
    }
}
