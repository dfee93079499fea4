/*
 * Composable lambda object that renders DelayedCompletedState, so it can be passed wherever a
 * content slot is expected.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable

internal class DelayedCompletedStateContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DelayedCompletedState()
    }
}
