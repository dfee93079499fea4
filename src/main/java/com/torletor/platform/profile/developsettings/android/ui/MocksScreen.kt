/*
 * Wraps Mocks in a composable lambda with state and onEffect already bound, so callers can pass it
 * as content that takes no arguments.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun MocksScreen(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
): @Composable () -> Unit = {
    Mocks(state = state, onEffect = onEffect)
}
