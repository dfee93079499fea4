/*
 * Places an element on the video player's bottom edge, centred between the parent's sides with 8dp
 * margins.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiniVerticalPdpInCollectionsProductPreviewLambda18(private val videoPlayerRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(videoPlayerRef.bottom)
        scope.linkTo(scope.parent.start, scope.parent.end, 8.dp, 8.dp)
        // preferredWrapContent sizes to the content but lets the 8dp side constraints limit the
        // width when space is short.
        scope.width = Dimension.preferredWrapContent
    }
}
