/*
 * Draws a scrolling column of five rounded placeholder cards that all share one infinite fading
 * color animation, so they pulse in step.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
fun Loader() {
    // There is no start delay, so the fade begins as soon as the loader is composed. The base
    // color is the theme's secondary background.
    val params = AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing,
        startDelayMillis = 0
    )
    // The single state is read by every card's background, so all five change color together.
    val animationState = fadingInfiniteLoadingAnimationState(params)
    // Each card's slot is 2.309859 times as wide as it is tall, padding included. At 360dp wide
    // that is about 156dp. Only the first card gets large top spacing, and the others get medium,
    // which sets the gap between cards. The column scrolls when five slots exceed the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placeholder cards shown while the list is loading
        repeat(times = 5) { index ->
            Box(
                modifier = Modifier
                    .aspectRatio(2.309859f)
                    .fillMaxWidth()
                    .padding(start = LocalAppDimens.current.largeSpacing,
                        top = if (index == 0) LocalAppDimens.current.largeSpacing
                        else LocalAppDimens.current.mediumSpacing,
                        end = LocalAppDimens.current.largeSpacing)
                    .background(
                        color = animationState.value,
                        shape = RoundedCornerShape(16.dp)
                    )
            )
        }
    }

}
