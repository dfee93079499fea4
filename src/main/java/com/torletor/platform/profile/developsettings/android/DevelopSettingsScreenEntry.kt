/*
 * Binds the model factory, the view model and the close callback into a composable entry point
 * that renders DevelopSettingsScreen with exactly those values.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable

class DevelopSettingsScreenEntry(
    private val modelFactory: DevelopSettingsModelFactory,
    private val model: DevelopSettingsViewModel,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(): Unit = DevelopSettingsScreen(
        factory = modelFactory,
        model = model,
        onClose = onClose,
    )
}
