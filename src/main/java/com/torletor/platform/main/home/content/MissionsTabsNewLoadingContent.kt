/*
 * Renders MissionsTabsNewLoadingState and forwards the single boolean flag given at construction
 * unchanged.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

class MissionsTabsNewLoadingContent(
    private val flag: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MissionsTabsNewLoadingState(flag)
    }
}
