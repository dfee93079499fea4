/*
 * No-argument callback that sends the ClearLogs effect to onEffect; the delete icon button uses it
 * as its click handler.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

public class DevelopSettingsScreenKtExternalSyntheticLambda5(
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(DevelopSettingsEffect.WsSandbox.ClearLogs)
    }
}
