/*
 * Column-scoped slot that renders SecondStepContent unless the composer may skip. For example,
 * changed = 16 masks to 16 with bit 0 clear, so the previous output is kept through
 * skipToGroupEnd.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

private class SecondStepContentSlot(
    private val onEvent: (CatalogEffect) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            SecondStepContent(onEvent, composer, 0b0000)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
