/*
 * Replays a PreviewRating call with a captured rating, text and painter each time it is invoked
 * with a Composer.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter

/**
 * Each instance is bound to one rating, text and painter, so showing a different rating requires a
 * new instance.
 */
internal class DynamicHeightListingProductPreviewLambda8(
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
