/*
 * Composes the mock settings body for an animated-visibility scope as a single column. From top to
 * bottom it holds the tokens section, the mock search field, a divider, the endpoint groups and
 * the action buttons. Every section gets the same state and onEffect.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.profile.developsettings.android.DevelopSettingsViewState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.uikit.LocalAppDimens

@Suppress("FunctionName")
fun MocksSectionsContent(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        // Gap sizes are read from LocalAppDimens during composition. Large spacing follows the
        // tokens section and closes the column; medium spacing is used everywhere else.
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        TokensSection(state = state, onEffect = onEffect)
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
        SearchMocksEditable(state = state, onEffect = onEffect)
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        // This divider separates the search field from the endpoint groups.
        Divider()
        EndpointGroups(state = state, onEffect = onEffect)
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        // ActionButtons gets only onEffect, so it cannot read the view state.
        ActionButtons(onEffect = onEffect)
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}
