/*
 * Captures the view state, effect callback and coroutine scope, and renders
 * DevelopSettingsScreenContent with them when invoked. The state is captured once, so a changed
 * state needs a new instance.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.CoroutineScope

class DevelopSettingsScreenContentLambda(
    private val state: DevelopSettingsViewState,
    private val onEffect: (DevelopSettingsEffect) -> Unit,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(): Unit = DevelopSettingsScreenContent(
        state = state,
        onEffect = onEffect,
        scope = scope
    )
}
