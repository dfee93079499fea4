/*
 * Int callback that writes each value it receives into the MutableIntState, so composables that
 * read intValue recompose.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.MutableIntState

public class DevelopSettingsScreenKtExternalSyntheticLambda22(
    private val intState: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        intState.intValue = value
    }
}
