/*
 * Wraps a received list in ComboItemsEffect.Analytics.AddVisibleItems inside Shared, and sends it
 * to the handler in effectHandler.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

import com.torletor.platform.combo.items.ComboItemsEffect

private class VisibleItemsLambda(
    private val effectHandler: MutableState<(CmsComboCarouselWidgetEffect) -> Unit>,
) : (List<*>) -> Unit {
    override operator fun invoke(items: List<*>) {
        // The list reference is passed on as received, and the handler is read at call time.
        effectHandler.value.invoke(
            CmsComboCarouselWidgetEffect.Shared(
                ComboItemsEffect.Analytics.AddVisibleItems(
                    items
                )
            )
        )
    }
}
