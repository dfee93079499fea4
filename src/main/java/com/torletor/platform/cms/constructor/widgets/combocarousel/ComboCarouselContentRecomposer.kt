/*
 * Holds every argument of one ComboCarouselContent call so the call can be run again later against
 * a new Composer; the Int passed to invoke is ignored.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComboCarouselContentRecomposer(
    private val modifier: Modifier,
    private val state: ComboCarouselViewState,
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
        // Bit 0x1 is ORed into the saved flags before updateChangedFlags, so changed 0x6 becomes
        // 0x7.
        ComboCarouselContent(
            modifier, state, callback3, callback4, callback5, callback6, callback7, callback8, callback9, composer, updateChangedFlags(flags = changed or 0x1)
        )
    }
}
