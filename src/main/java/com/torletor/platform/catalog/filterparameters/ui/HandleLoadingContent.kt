/*
 * Renders HandleLoading with a loading flag captured at construction, as composable content.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable

internal class HandleLoadingContent(
    private val isLoading: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = HandleLoading(isLoading)
}
