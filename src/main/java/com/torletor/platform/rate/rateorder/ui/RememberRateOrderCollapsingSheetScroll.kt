package com.torletor.platform.rate.rateorder.ui

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.Job

@Composable
internal fun rememberRateOrderCollapsingSheetScroll(
    scrollState: ScrollState,
    collapsingHeaderHeight: MutableFloatState,
    collapsingHeaderOffset: MutableFloatState,
    epsilonPx: Float,
): RateOrderCollapsingSheetScroll {
    val scope = rememberCoroutineScope()
    val decay = rememberSplineBasedDecay<Float>()
    val decayJob = remember { mutableStateOf<Job?>(null) }
    return remember(scrollState, collapsingHeaderHeight, collapsingHeaderOffset, epsilonPx, scope, decay) {
        RateOrderCollapsingSheetScroll(
            RateOrderCollapsingSheetConnection(
                decayJob,
                collapsingHeaderHeight,
                collapsingHeaderOffset,
                epsilonPx,
                scrollState,
                scope,
                decay,
            ),
        )
    }
}
