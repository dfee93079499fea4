/*
 * Captures the ConstraintLayout scope, product data, two references and a selection flag. When
 * invoked as a composable, it forwards them to PreviewDescription.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class PreviewDescriptionContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData,
    private val buttonReference: ConstrainedLayoutReference,
    private val enterPrice: ConstrainedLayoutReference,
    private val isSelected: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // buttonReference and enterPrice are both layout references. Passing them in the wrong
        // order still compiles but anchors the description to the wrong element.
        PreviewDescription(
            scope,
            data,
            buttonReference,
            enterPrice,
            isSelected
        )
    }
}
