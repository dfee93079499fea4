/*
 * Holds the profile brand config, a settings view state and an intent callback. When called as a
 * composable, it renders the "other" category by passing all three, in that order, to
 * OtherCategory.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.application.type.brand.ProfileBrandConfig
import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class OtherCategoryBlock(
    private val brand: ProfileBrandConfig,
    private val settingsViewState: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        OtherCategory(brand, settingsViewState, onAction)
    }
}
