/*
 * Builds a callback that sends SetOverrideTokens using the token and search texts read when it
 * runs, not when it is built.
 */
package com.torletor.platform.profile.developsettings.android.ui

import androidx.compose.runtime.MutableState
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect

@Suppress("FunctionName")
fun SetOverrideTokensAction(
    tokenText: MutableState<String>,
    searchText: MutableState<String>,
    onEffect: (DevelopSettingsEffect) -> Unit,
): () -> Unit {
    return {
        onEffect(
            DevelopSettingsEffect.Mock.SetOverrideTokens(
                tokenText.value.takeIf { it.isNotBlank() },
                searchText.value.takeIf { it.isNotBlank() },
            )
        )
    }
}
