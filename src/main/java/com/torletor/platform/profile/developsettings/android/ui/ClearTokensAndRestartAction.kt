/*
 * Builds a no-argument callback that sends the ClearTokensAndRestart mock effect through onEffect
 * each time it runs.
 */
package com.torletor.platform.profile.developsettings.android.ui

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun ClearTokensAndRestartAction(
    onEffect: (DevelopSettingsEffect) -> Unit,
): () -> Unit = {
    onEffect(DevelopSettingsEffect.Mock.ClearTokensAndRestart)
}
