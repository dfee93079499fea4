/*
 * Wraps LoadingContent as a composable lambda with no inputs to pass on.
 */
package com.torletor.platform.faq.list.ui

import androidx.compose.runtime.Composable

internal class FaqListLoadingLambda : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LoadingContent()
    }
}
