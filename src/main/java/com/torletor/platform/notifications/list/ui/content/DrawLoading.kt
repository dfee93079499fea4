/*
 * Draws a loading skeleton: a column of rounded placeholder boxes, all painted with the color of
 * one infinite fading animation. After layout, the column writes its measured size into remembered
 * state. That height decides how many 158-dp boxes are repeated, so the count is settled on the
 * recomposition that follows the first layout pass.
 */
package com.torletor.platform.notifications.list.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import kotlin.math.roundToInt

@Composable
internal fun DrawLoading() {
    // Every box reads this one state, so all placeholders fade in step.
    val backgroundColorAnimState = fadingInfiniteLoadingAnimationState(
        AnimationParams(color = LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    // Starts at zero, so the first composition draws no boxes until the size is reported.
    val boxHeight = remember { mutableStateOf(IntSize.Zero) }
    // The size is reported after both paddings, so the stored height is the inner content area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .onGloballyPositioned { coordinates ->
                boxHeight.value = coordinates.size
            },
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Number of placeholders is the measured pixel height divided by the raw placeholder height value
        repeat((boxHeight.value.height / 158f).roundToInt()) {
            // For example, a height of 1580 gives 10 boxes and 1660 gives 10.5, which rounds to
            // 11.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(158.dp)
                    .background(backgroundColorAnimState.value, LocalAppShapes.current.buttonShape)
            )
        }
    }
}
