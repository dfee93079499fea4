/*
 * Replays a PreviewRating call with a fixed rating, text and painter, using the same shape as the
 * Lambda8 wrapper.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter

/**
 * The fields are read-only and never change after construction, so repeated invokes draw the same
 * rating.
 */
internal class DynamicHeightListingProductPreviewLambda9(
    private val rating: Float,
    private val text: String,
    private val painter: Painter,
    changed: Int
) : Function2<Composer, Int, Unit> {
    // The captured flags are not forwarded; the rating always recomposes with flags 7.
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        PreviewRating(
            rating,
            text,
            painter,
            composer,
            updateChangedFlags(7)
        )
    }
}
