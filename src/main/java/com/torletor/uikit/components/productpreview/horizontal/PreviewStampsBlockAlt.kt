/*
 * Does the same as PreviewStampsBlock: invoking it calls PreviewStamps in the captured scope with
 * an identical argument mapping. The two classes differ only in formatting.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

class PreviewStampsBlockAlt(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val type: HorizontalProductPreviewData.Type,
    private val expandable: Boolean,
    private val decaDisclaimerVisible: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // The same renaming applies here: expandable drives isDimmed and decaDisclaimerVisible
            // drives isOnImage.
            PreviewStamps(
                stampsReference = reference,
                preview = preview,
                type = type,
                isDimmed = expandable,
                isOnImage = decaDisclaimerVisible)
        }
    }
}
