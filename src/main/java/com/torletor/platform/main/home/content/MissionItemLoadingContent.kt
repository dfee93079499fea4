/*
 * Wraps the MissionItemLoadingState placeholder composable in an object that takes no inputs.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

class MissionItemLoadingContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MissionItemLoadingState()
    }
}
