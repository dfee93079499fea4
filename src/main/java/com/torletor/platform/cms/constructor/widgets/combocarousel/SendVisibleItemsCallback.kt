/*
 * A no-argument callback that, on each call, wraps the SendVisibleItems analytics effect in a
 * Shared widget effect and passes it to onEffect.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.combo.items.ComboItemsEffect

internal class SendVisibleItemsCallback(
    private val onEffect: (CmsComboCarouselWidgetEffect) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEffect(
            CmsComboCarouselWidgetEffect.Shared(
                effect = ComboItemsEffect.Analytics.SendVisibleItems,
            )
        )
    }
}
