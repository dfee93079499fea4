/*
 * Renders a skeleton for combo details while content loads: two short bars at 75% and 50% width,
 * then four full-width card blocks, each animated by the uikit loading modifier. All placeholders
 * share one AnimationParams, so they pulse with the same colour and easing from a zero start
 * delay. The column scrolls vertically, so the whole skeleton stays reachable when it is taller
 * than the screen.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.loading

@Composable
internal fun ComboDetailsLoading() {
    val loadingAnimationParams = AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing,
        startDelayMillis = 0
    )
    val largeSpacing = LocalAppDimens.current.largeSpacing

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(26.dp))
        // Padding is applied before fillMaxWidth, so the 0.75 fraction is taken of the width left
        // after the side insets. For example, on a 360 dp screen with 16 dp spacing, this bar is
        // 0.75 × 328 = 246 dp.
        Box(
            modifier = Modifier
                .padding(horizontal = largeSpacing)
                .height(20.dp)
                .fillMaxWidth(0.75f)
                .loading(loadingAnimationParams, 16.dp)
        )
        Spacer(modifier = Modifier.height(14.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = largeSpacing)
                .height(21.dp)
                .fillMaxWidth(0.5f)
                .loading(loadingAnimationParams, 16.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Each of the four card placeholders is followed by a 12 dp spacer, including the last, so
        // the column ends with trailing space. The cards pass 12 dp to loading, where the bars
        // pass 16 dp.
        repeat(4) {
            Box(
                modifier = Modifier
                    .padding(horizontal = largeSpacing)
                    .height(124.dp)
                    .fillMaxWidth()
                    .loading(loadingAnimationParams, 12.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
