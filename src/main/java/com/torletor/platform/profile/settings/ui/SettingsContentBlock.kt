/*
 * Holds a brand config provider, a settings view state and an intent callback. When called as a
 * composable, it renders the main settings content by passing all three to SettingsContent.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class SettingsContentBlock(
    private val brandProvider: BrandConfigProvider,
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        SettingsContent(brandProvider, settingsViewState, onAction)
    }
}
