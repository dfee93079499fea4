/*
 * Holds a settings view state and an intent callback, and renders the surveys category when called
 * as a composable. It forwards both values unchanged to SurveysCategory.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class SurveysCategoryBlock(
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        SurveysCategory(settingsViewState, onAction)
    }
}
