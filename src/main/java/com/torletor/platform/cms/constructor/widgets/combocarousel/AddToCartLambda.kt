/*
 * Turns a combo id into an add-to-cart effect by wrapping it in
 * ComboItemsEffect.Cart.AddToCartClicked inside Shared.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

import com.torletor.platform.combo.items.ComboItemsEffect

private class AddToCartLambda(
    private val effectHandler: MutableState<(CmsComboCarouselWidgetEffect) -> Unit>,
) : (Long) -> Unit {
    override operator fun invoke(comboId: Long) {
        // The handler is read from the state on every call, so a handler stored after construction
        // still receives later clicks.
        effectHandler.value.invoke(
            CmsComboCarouselWidgetEffect.Shared(ComboItemsEffect.Cart.AddToCartClicked(comboId))
        )
    }
}
