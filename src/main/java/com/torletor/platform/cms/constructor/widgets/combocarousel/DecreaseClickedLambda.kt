/*
 * Maps a combo id to a Shared cart DecreaseClicked effect and sends it to the handler that
 * effectHandler holds at call time.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

import com.torletor.platform.combo.items.ComboItemsEffect

private class DecreaseClickedLambda(
    private val effectHandler: MutableState<(CmsComboCarouselWidgetEffect) -> Unit>,
) : (Long) -> Unit {
    override operator fun invoke(comboId: Long) {
        effectHandler.value.invoke(
            CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Cart.DecreaseClicked(comboId))
        )
    }
}
