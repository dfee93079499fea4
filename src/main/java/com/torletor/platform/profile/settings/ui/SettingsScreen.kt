/*
 * Renders the settings screen by handing the view model straight to SettingsScreenContent.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.profile.settings.SettingsViewModel

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    SettingsScreenContent(viewModel = viewModel)
}
