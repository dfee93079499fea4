/*
 * Re-runs SecondStepContent with its captured handler. It passes only the force bit, so every
 * parameter bit is zero and the callee compares its argument itself.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class SecondStepContentCall(
    private val onEvent: (CatalogEffect) -> Unit,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        val effectiveChanged = updateChangedFlags(0b0001)
        SecondStepContent(onEvent, composer, effectiveChanged)
    }
}
