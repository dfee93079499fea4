/*
 * Composable lambda object that renders LoadingState for use as a content slot.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable

internal class LoadingStateContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoadingState()
    }
}
