/*
 * Suspending callback that reads the view state once, when it runs, and calls onFinish only if
 * needRestart is true.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.runtime.MutableState

public class DevelopSettingsScreenKtDevelopSettingsScreen21(
    private val viewState: MutableState<DevelopSettingsViewState>,
    private val onFinish: () -> Unit,
) {
    public suspend fun invoke() {
        if (this.viewState.value.needRestart) {
            this.onFinish()
        }
    }
}
