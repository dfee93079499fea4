/*
 * Calls the SectionDivider composable again with the captured modifier when the composer invokes
 * it. It passes updateChangedFlags(1), which carries only the force bit.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class SectionDividerLambda(
    private val modifier: Modifier,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SectionDivider(
            modifier,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(1),
        )
    }
}
