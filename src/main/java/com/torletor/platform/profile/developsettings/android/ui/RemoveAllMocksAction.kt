/*
 * Builds a no-argument callback that sends the RemoveAllMocks effect to onEffect on every call.
 */
package com.torletor.platform.profile.developsettings.android.ui

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun RemoveAllMocksAction(
    onEffect: (DevelopSettingsEffect) -> Unit,
): () -> Unit = {
    onEffect(DevelopSettingsEffect.Mock.RemoveAllMocks)
}
