/*
 * Draws a collapsing app bar for the bar club screen from a scroll offset and the measured bounds
 * of some content. TitleRow is always composed and fades a back button and a joined label in by
 * offset alone. Separately, a compact titled bar fades in once the bounds' top passes 60dp, and it
 * receives a second flag that turns true once the bottom passes the same line.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.FloatingButton
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize

@Composable
fun AppBarDelegate(
    offset: Float,
    bounds: Rect?,
    onBackClick: () -> Unit
) {
    val limitOffsetPx = with(LocalDensity.current) {
        60.dp.toPx()
    }
    // A null bounds yields false, so the compact bar stays hidden until content is measured. At
    // density 2.75 the limit is 165px, so a top of 100px shows the title.
    val isTitleVisible = bounds?.top?.let { it < limitOffsetPx } == true
    // A bottom above the same limit means the whole measured area has scrolled past it; this only
    // feeds the compact bar's visible flag.
    val isAppBarButtonsVisible = bounds?.bottom?.let { it < limitOffsetPx } == true
    // Composed on every pass; TitleRow decides by itself whether to emit anything.
    TitleRow(onBackClick, offset)
    AnimatedVisibility(
        visible = isTitleVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        AnimateCustomTitleAppBar(
            title = stringResource(R.string.bar_title),
            navigationAction = NavigationAction.Back(onBackClick),
            visible = isAppBarButtonsVisible
        )
    }
}

@Composable
internal fun TitleRow(
    onBackClick: () -> Unit,
    offset: Float
) {
    val density = LocalDensity.current
    // Thresholds are converted with the current density, so both scale with the screen.
    val deferredLayoutHeightPx = with(density) {
        76.dp.toPx()
    }
    val limitOffsetPx = with(density) {
        60.dp.toPx()
    }
    // Fades the row in as the offset grows from 60dp to 76dp; a negative value hides it
    val alpha = when {
        // Above 76dp the alpha clamps to 1. In between, an offset of 68dp gives (68-60)/(76-60) =
        // 0.5.
        offset > deferredLayoutHeightPx -> {
            1f
        }

        else -> {
            (offset - limitOffsetPx) / (deferredLayoutHeightPx - limitOffsetPx)
        }
    }
    // Exactly 60dp gives an alpha of 0, so the row is composed but invisible. Below 60dp no row is
    // emitted at all.
    if (alpha >= 0f) {
        Row(
            Modifier
                .fillMaxWidth()
                .alpha(alpha)
                .padding(LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FloatingButton(
                icon = R.drawable.lp_core_uikit_ic_arrow_left_tailless,
                onClick = {
                    onBackClick.invoke()
                }
            )
            // The weighted spacer pushes the label to the row's end.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // The label is aligned to the row's top rather than its centre.
            Label(
                text = stringResource(R.string.clubs_joined),
                size = LabelSize.MEDIUM,
                modifier = Modifier.align(Alignment.Top),
                backgroundColor = LocalAppColors.current.accentGreen,
                textColor = Color.White
            )
        }
    }
}
