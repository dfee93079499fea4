package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

/**
 * Нода для списка групп: делегирует {@link EndpointGroups}.
 */

@Suppress("FunctionName")
fun EndpointGroupsScreen(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
): @Composable () -> Unit = {
    EndpointGroups(state = state, onEffect = onEffect)
}
