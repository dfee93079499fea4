/*
 * Stateless composable lambda that shows the loading content by calling DevelopSettingsLoading
 * with no arguments.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable

public class DevelopSettingsScreenKtExternalSyntheticLambda4 {
    @Composable
    public operator fun invoke() {
        DevelopSettingsLoading()
    }
}
