/*
 * Composable lambda that renders MocksNoRestartBanner with the modifier captured at construction,
 * so the caller sets its layout.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class DevelopSettingsScreenKtExternalSyntheticLambda6(
    private val modifier: Modifier,
) {
    @Composable
    public operator fun invoke() {
        MocksNoRestartBanner(this.modifier)
    }
}
