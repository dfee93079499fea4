/*
 * Composable content that, each time it runs, calls PreviewRating with the captured
 * ConstraintLayout scope, rating, icon, image reference and created reference; orEmpty turns a
 * null ratingCount into an empty string before the call, so PreviewRating always receives a
 * non-null count.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

private class PreviewRatingRestartLambda(
    private val scope: ConstraintLayoutScope,
    private val rating: Float,
    private val ratingCount: String?,
    private val goodsIcon: Painter,
    private val productImage: ConstrainedLayoutReference,
    private val createRef: ConstrainedLayoutReference,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        PreviewRating(
            scope,
            rating,
            ratingCount.orEmpty(),
            goodsIcon,
            productImage,
            createRef,
        )
    }
}
