/*
 * Calls the SettingsScreenContent composable again with the captured view model when the composer
 * invokes it. It passes updateChangedFlags(1), which carries only the force bit.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import com.torletor.platform.profile.settings.SettingsViewModel

class SettingsScreenContentLambda(
    private val model: SettingsViewModel,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        SettingsScreenContent(
            model, composer,
            RecomposeScopeImplKt.updateChangedFlags(1),
        )
    }
}
