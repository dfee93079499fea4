/*
 * Maps a combo id to a Navigation.ComboClicked effect and sends it to the handler that
 * effectHandler holds at call time.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.MutableState

private class ComboClickedLambda(
    private val effectHandler: MutableState<(CmsComboCarouselWidgetEffect) -> Unit>,
) : (Long) -> Unit {
    override operator fun invoke(comboId: Long) {
        effectHandler.value.invoke(
            CmsComboCarouselWidgetEffect.Navigation.ComboClicked(
                comboId
            )
        )
    }
}
