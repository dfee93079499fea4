/*
 * Calls the SectionHeader composable again with the captured modifier and title when the composer
 * invokes it. It passes updateChangedFlags(1), which carries only the force bit.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class SectionHeaderLambda(
    changed: Int,
    private val modifier: Modifier,
    private val title: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SectionHeader(
            RecomposeScopeImplKt.updateChangedFlags(1), composer, modifier,
            title,
        )
    }
}
