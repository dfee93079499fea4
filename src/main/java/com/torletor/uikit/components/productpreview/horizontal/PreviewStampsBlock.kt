/*
 * Renders PreviewStamps inside the captured ConstraintLayoutScope when invoked, with the
 * reference, dimensions and product type fixed at construction.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

class PreviewStampsBlock(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val type: HorizontalProductPreviewData.Type,
    private val expandable: Boolean,
    private val decaDisclaimerVisible: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // expandable is passed as isDimmed and decaDisclaimerVisible as isOnImage. A caller
            // therefore controls dimming and on-image placement through these differently named
            // flags.
            PreviewStamps(
                stampsReference = reference,
                preview = preview,
                type = type,
                isDimmed = expandable,
                isOnImage = decaDisclaimerVisible,
            )
        }
    }
}
