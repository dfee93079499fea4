/*
 * Draws a 4dp full-width rounded track and fills its left part in yellow according to progress.
 * Row weights split the width between the fill and an empty spacer.
 */
package com.torletor.platform.loyalty.achievements.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

@Composable
internal fun LevelProgress(
    modifier: Modifier,
    progress: Float,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(color = LocalAppColors.current.backgroundTertiary, shape = RoundedCornerShape(20.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // At zero or negative progress only the track is drawn, because a weight must be positive.
        if (progress > 0f) {
            // The fill weight is capped at 1. With progress 0.25, the fill weighs 0.25 against the
            // spacer's 0.75, so it takes a quarter of the width.
            Box(modifier = Modifier
                .weight(minOf(progress, 1f))
                .fillMaxHeight()
                .background(LocalAppColors.current.accentYellow, RoundedCornerShape(20.dp))
            )
            // The 0.001 floor keeps this weight positive. At progress 1 or above, the fill takes 1
            // of 1.001, almost the full width.
            Spacer(
                modifier = Modifier
                    .weight(maxOf(1f - progress, 0.001f))
                    .fillMaxHeight()
            )
        }
    }
}
