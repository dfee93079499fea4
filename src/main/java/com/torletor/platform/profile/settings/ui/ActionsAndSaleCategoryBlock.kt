/*
 * Holds a settings view state and an intent callback, and renders the actions-and-sale category
 * when called as a composable. It forwards both values unchanged to ActionsAndSaleCategory.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class ActionsAndSaleCategoryBlock(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        ActionsAndSaleCategory(settingsViewState, onAction)
    }
}
