/*
 * Draws a skeleton of the operations list while it loads: a top spacer, then two groups, each with
 * one short header block and three full-width row blocks, for eight blocks in all. Every block is
 * painted with the same animated colour from one transition, so the blocks fade together. All
 * spacing comes from the theme's largeSpacing dimension.
 */
package com.torletor.platform.bonushistory.ui.loadingdelegates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/** Fading skeleton placeholders shown while the operations list is loading. */
@Composable
fun OperationsLoading() {
    // Created once per composition and read by every block below, so they share one animation
    // phase; a zero start delay starts it at once.
    val transition = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing,
            startDelayMillis = 0
        )
    )
    // Used only for the top spacer; the blocks read largeSpacing again themselves.
    val size = LocalAppDimens.current.largeSpacing

    Column {
    Spacer(
        Modifier.height(size)
    )
    // Two groups, each with one header and three rows (2 × 4 = 8 blocks).
    repeat(2) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes before size and background, so the fill covers only the 148×48 dp area
            // and the padding stays transparent around it, making the block 148 dp plus twice
            // largeSpacing wide.
            Box(
                modifier = Modifier
                    .padding(
                        LocalAppDimens.current.largeSpacing
                    )
                    .size(width = 148.dp, height = 48.dp)
                    .background(
                        color = transition.value,
                        shape = RoundedCornerShape(12.dp)
                    )
            )
            // Rows fill the width minus padding on both sides; each takes 48 dp plus twice
            // largeSpacing of height.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            LocalAppDimens.current.largeSpacing
                        )
                        .height(48.dp)
                        .background(
                            color = transition.value,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
            }
        }
    }
    }
}
