/*
 * Composes StatusHeader for the view state captured at construction, so newer state needs a new
 * instance.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.scan.ScanViewState

internal class ScanScreenContentStatusHeaderLambda(
    private val state: ScanViewState,
) {

    @Composable
    operator fun invoke() {
        StatusHeader(
            state = state,
        )
    }
}
