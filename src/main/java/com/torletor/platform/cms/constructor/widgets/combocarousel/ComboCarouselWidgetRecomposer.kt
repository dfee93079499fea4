/*
 * Keeps the base widget state and the seven callbacks of one ComboCarouselWidgetView call so the
 * call can be repeated against a new Composer. The Int passed to invoke is ignored.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState

internal class ComboCarouselWidgetRecomposer(
    private val state: CmsBaseWidgetViewState,
    private val callback3: ComboItemPrimaryCallback,
    private val callback4: CarouselPrimaryCallback,
    private val callback5: ComboItemSecondaryCallback,
    private val callback6: ComboItemExtraCallback,
    private val callback7: CarouselSecondaryCallback,
    private val callback8: TailErrorCallback,
    private val callback9: CarouselExtraCallback,
    private val changed: Int,
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, unused: Int) {
        // The saved flags get bit 0x1 before updateChangedFlags, so 0x10 becomes 0x11.
        ComboCarouselWidgetView(
            state, callback3, callback4,
            callback5, callback6, callback7, callback8, callback9, composer, updateChangedFlags(flags = changed or 0x1)
        )
    }
}
