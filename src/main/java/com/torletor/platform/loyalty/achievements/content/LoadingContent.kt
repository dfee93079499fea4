/*
 * Draws a pulsing skeleton placeholder while content loads. It lays out a lazy column with one
 * tall rounded block and six shorter rounded bars below it. Every block reads the same animated
 * color from fadingInfiniteLoadingAnimationState, so they all fade together.
 */
package com.torletor.platform.loyalty.achievements.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun LoadingContent() {
    // Created once and read by every block, so all placeholders change color in step.
    val animState = fadingInfiniteLoadingAnimationState(
        AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    val spacing = LocalAppDimens.current.largeSpacing

    // Horizontal and top padding both use largeSpacing, and there is no bottom padding.
    return LazyColumn(
        modifier = Modifier
            .padding(horizontal = spacing)
            .padding(top = spacing)
    ) {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(188.dp)
                    .background(color = animState.value, shape = RoundedCornerShape(12.dp))
            )
        }
        // Top padding comes before background, so each 24.dp gap stays transparent and only the
        // 48.dp bar is painted.
        items(6) {
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(color = animState.value, shape = RoundedCornerShape(12.dp))
            )
        }
    }
}
