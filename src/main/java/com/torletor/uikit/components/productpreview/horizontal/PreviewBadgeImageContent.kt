/*
 * Captures a ConstraintLayoutScope, a nameplate list, two layout references, a selection flag and
 * a click callback. When invoked as a composable, it replays them into PreviewBadgeImage.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class PreviewBadgeImageContent(
    private val scope: ConstraintLayoutScope,
    private val list: List<VerticalProductPreviewData.Nameplate>,
    private val reference: ConstrainedLayoutReference,
    private val buttonReference: ConstrainedLayoutReference,
    private val isSelected: Boolean,
    private val onClick: (String) -> Unit
) : @Composable () -> Unit {
    /**
     * The scope and both references belong to the enclosing ConstraintLayout, so this lambda must
     * be invoked inside that layout's content.
     */
    @Composable
    override fun invoke() {
        PreviewBadgeImage(
            scope,
            list,
            reference,
            buttonReference,
            isSelected,
            onClick
        )
    }
}
