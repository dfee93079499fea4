/*
 * Runs ComboCarouselLoading again with a given Composer, passing the saved flags with bit 0x1 set;
 * the Int passed to invoke is ignored.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ComboCarouselLoadingRecomposer(
    private val changed: Int,
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, unused: Int) {
        ComboCarouselLoading(
            composer,
            updateChangedFlags(flags = changed or 0x1),
        )
    }
}
