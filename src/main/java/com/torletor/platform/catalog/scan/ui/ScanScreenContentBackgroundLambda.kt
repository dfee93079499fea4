/*
 * Renders the scan content inside DefaultApplicationBackground by delegating to
 * ScanScreenContentBackgroundContentLambda with the same model.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.scan.ScanViewModel

internal class ScanScreenContentBackgroundLambda(
    private val model: ScanViewModel,
) {

    @Composable
    operator fun invoke() {
        DefaultApplicationBackground {
            // Built and invoked at once, so this wrapper exists only for the current composition
            // pass.
            ScanScreenContentBackgroundContentLambda(model)()
        }
    }
}
