/*
 * Turns a call to PreviewDescription into a no-argument composable that can be stored and invoked
 * later. The captured ConstraintLayoutScope, data and two references are passed on, with the scope
 * as an ordinary first argument.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class PreviewDescriptionContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val firstReference: ConstrainedLayoutReference,
    private val secondReference: ConstrainedLayoutReference,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PreviewDescription(
            scope,
            data,
            firstReference,
            secondReference,
        )
    }
}
