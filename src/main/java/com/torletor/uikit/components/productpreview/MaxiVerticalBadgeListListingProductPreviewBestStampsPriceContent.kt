/*
 * Holds the arguments for PreviewBestStampsPrice and replays them inside the captured
 * ConstraintLayoutScope when invoked, so the stamp-label price block can be passed around as a
 * plain composable lambda. The flag and three references go through in constructor order.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewBestStampsPriceContent(
    private val scope: ConstraintLayoutScope,
    private val label: VerticalProductPreviewData.StampLabel,
    private val flag: Boolean,
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference,
    private val reference2: ConstrainedLayoutReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewBestStampsPrice(label, flag, reference, reference1, reference2)
    }
}
