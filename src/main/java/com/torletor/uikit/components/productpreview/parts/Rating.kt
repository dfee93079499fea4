/*
 * Shows a star rating with its text inside a 34 dp tall box, offset from the top-start corner by
 * the theme's medium spacing, or shows nothing when the rating is zero.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.RatingStars

@Composable
fun PreviewRating(
    rating: Float,
    ratingText: String,
    ratingPainter: Painter
) {
    // Only an exact 0f hides the rating, and any other value, including a negative one, is drawn;
    // the early return leaves no empty box taking layout space.
    if (rating == 0f) return
    Box(
        modifier = Modifier
            .height(34.dp)
            .testTag("ItemRating"),
        contentAlignment = Alignment.TopStart
    ) {
        val dims = LocalAppDimens.current
        RatingStars.TextRatingStarWithBackground(
            rating = rating,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = dims.mediumSpacing, top = dims.mediumSpacing),
            ratingText = ratingText,
            starPainter = ratingPainter
        )
    }
}
