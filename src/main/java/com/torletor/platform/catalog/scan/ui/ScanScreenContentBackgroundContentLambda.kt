/*
 * Holds a ScanViewModel and, when invoked inside composition, renders ScanScreenContent for that
 * model.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.scan.ScanViewModel

internal class ScanScreenContentBackgroundContentLambda(
    private val model: ScanViewModel,
) {

    @Composable
    operator fun invoke() {
        ScanScreenContent(
            model = model,
        )
    }
}
