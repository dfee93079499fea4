/*
 * Renders PreviewBadgeImage with the captured layout scope, nameplate list and two guidelines when
 * invoked with the caller's composer.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * The constructor's changed argument is not stored; only the flags passed to invoke are used.
 */
internal class MiniVerticalPdpInCollectionsProductPreviewLambda20(
    private val scope: ConstraintLayoutScope,
    private val list: List<VerticalProductPreviewData.Nameplate>,
    private val guideline20: ConstrainedLayoutReference,
    private val guideline30: ConstrainedLayoutReference,
    changed: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Here the scope is passed as an ordinary first argument rather than used as a receiver.
        val content: @Composable () -> Unit = {
            PreviewBadgeImage(scope, list, guideline20, guideline30)
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
