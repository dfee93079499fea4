/*
 * No-argument function object that sends the NavigateBack navigation effect to onEffect and does
 * nothing else.
 */
package com.torletor.platform.profile.developsettings.android

import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

public class DevelopSettingsScreenKtExternalSyntheticLambda19(
    private val onEffect: (DevelopSettingsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(DevelopSettingsEffect.Navigate.NavigateBack)
    }
}
