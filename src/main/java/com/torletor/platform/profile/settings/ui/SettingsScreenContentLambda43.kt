/*
 * Builds the main settings body as a composable lambda that reads the current view state and sends
 * user intents to the view model.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

/**
 * Remembering the accept reference keyed on the model gives the same callback on each
 * recomposition until the model changes.
 */
internal fun SettingsScreenContentLambda43(
    model: SettingsViewModel,
    state: MutableState<SettingsViewState>,
): @Composable () -> Unit = {
    val value = state.value
    val accept = remember(model) { model::accept }
    Content(
        provider = model.brandConfigProvider,
        state = value,
        onIntent = accept,
    )
}
