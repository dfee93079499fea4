/*
 * Holds a settings view state and an intent callback, and renders the order-status push section
 * when called as a composable. It passes both values to OrderStatusPush.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class OrderStatusPushBlock(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        OrderStatusPush(settingsViewState, onAction)
    }
}
