/*
 * Wraps a composable lambda so that, when invoked, it renders that lambda as the content of
 * CompletedFrame.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable

private class CompletedFrameContent(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompletedFrame(content = { content() })
    }
}
