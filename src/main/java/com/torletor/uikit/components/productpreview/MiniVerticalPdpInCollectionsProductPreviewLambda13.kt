/*
 * Renders the VideoPlayer content within a constraint layout scope, using values captured at
 * construction; invoking it with a composer places that content in the caller's composition.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * The constructor's changed argument is not stored; only the flags passed to invoke are used.
 */
internal class MiniVerticalPdpInCollectionsProductPreviewLambda13(
    private val scope: ConstraintLayoutScope,
    private val videoPlayerRef: ConstrainedLayoutReference,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val title: String,
    private val imageUrl: VerticalProductPreviewData.ImageData.Url,
    private val product: VerticalProductPreviewData,
    private val isBlurred: Boolean,
    private val isAdultHidden: Boolean,
    private val onAdultClick: (String) -> Unit,
    private val onVideoClick: (String) -> Unit,
    changed: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Passes every captured value positionally, including both click callbacks, so their order
        // must match VideoPlayer's parameters.
        val content: @Composable () -> Unit = {
            scope.VideoPlayer(videoPlayerRef, painters, title, imageUrl, product, isBlurred, isAdultHidden, onAdultClick, onVideoClick)
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
