/*
 * Calls the ToggleCell composable again with the captured modifier, title, onCheckedChange,
 * checked and enabled values when the composer invokes it.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

class ToggleCellLambda(
    private val changed: Int,
    private val modifier: Modifier,
    private val title: String,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // ORing 1 sets the Compose force bit, so a captured changed of 0 becomes
        // updateChangedFlags(1) and 4 becomes updateChangedFlags(5).
        ToggleCell(
            RecomposeScopeImplKt.updateChangedFlags(changed or 1),
            composer,
            modifier,
            title,
            onCheckedChange,
            checked,
            enabled,
        )
    }
}
