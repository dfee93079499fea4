/*
 * Produces composable content for an animated-visibility scope that lists one group's endpoints in
 * a column, rendering each one with EndpointRow under its own divider.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun EndpointGroupSection(
    group: MockEndpointGroup,
    onEffect: (DevelopSettingsEffect) -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        // The divider comes before every row, so even the first endpoint has one above it, and an
        // empty group gives an empty column. onEffect is passed to each row unchanged.
        group.endpoints.forEach { item ->
            Divider()
            EndpointRow(endpoint = item, onEffect = onEffect)
        }
    }
}
