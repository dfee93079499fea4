/*
 * Draws the home screen's top bar: a back row that spans the full width, plus an optional profile
 * control and an icon that slides in as content scrolls. Two shared float states, the measured
 * toolbar height and the scroll offset, feed one collapse fraction. That fraction fades the row's
 * background and moves the icon. When pinned, the bar keeps the opaque primary background and the
 * icon stays hidden.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlin.math.roundToInt

@Composable
internal fun Toolbar(
    isPinned: Boolean,
    solidColor: Color,
    iconRes: Int?,
    toolbarHeight: MutableFloatState,
    scrollOffset: MutableFloatState,
    isProfileEnabled: Boolean,
    isProfileHighlighted: Boolean,
    hideProfile: Boolean,
    onBackClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // Share of the toolbar height scrolled away, clamped to 0..1
    val collapseFraction by remember {
        // Reading both MutableFloatStates inside derivedStateOf recomputes the fraction whenever
        // either changes. For example, height 200 and offset -50 give 0.25.
        derivedStateOf {
            // Height stays 0 until measured, and this guard avoids dividing by zero then.
            if (toolbarHeight.floatValue > 0f) {
                (-scrollOffset.floatValue / toolbarHeight.floatValue).coerceIn(0f, 1f)
            } else 0f
        }
    }

    // Plain parameters are keys because derivedStateOf tracks only state reads. The icon appears
    // once any scrolling has started on an unpinned bar.
    val showIcon by remember(isPinned, iconRes) {
        derivedStateOf { iconRes != null && !isPinned && collapseFraction > 0f }
    }
    // Read during composition, since the drawBehind lambda cannot read CompositionLocals.
    val backgroundPrimary = LocalAppColors.current.backgroundPrimary
    // The raised zIndex keeps the bar drawn above sibling content that scrolls beneath it.
    Box(
        modifier = Modifier.zIndex(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .drawBehind {
                    drawRect(
                        color =
                            if (isPinned) {
                                backgroundPrimary
                            } else {
                                // The background fades as the bar collapses: fraction 0.25 gives
                                // alpha 0.75, and fraction 1 is fully transparent.
                                solidColor.copy(alpha = 1f - collapseFraction)
                            },
                    )
                }
                .padding(end = LocalAppDimens.current.largeSpacing)
                .clickableWithoutIndication {
                    // The whole row, including the text, acts as the back target.
                    onBackClick()
                }
                .testTag("BackNavigation"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.lp_core_uikit_ic_arrow_left_24,
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(start = LocalAppDimens.current.largeSpacing),
                tint = LocalAppColors.current.textPrimary,
            )

            // Weight 1 fills the remaining width, pushing the profile control to the row's end.
            Texts.BodyBold(
                text = stringResource(R.string.lp_main_back),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = LocalAppDimens.current.mediumSpacing),
            )

            if (!hideProfile) {
                Profile(isProfileEnabled, isProfileHighlighted, onProfileClick)
            }
        }

        // showIcon already requires a non-null iconRes, so checkNotNull below does not throw.
        if (showIcon) {
            // The offset is computed in the layout phase. At fraction 0.25 the icon sits 36dp
            // above centre, and it reaches centre at 1.
            Icon(
                painter = painterResource(checkNotNull(iconRes)),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .offset { IntOffset(0, ((1f - collapseFraction) * -48.dp.toPx()).roundToInt()) },
                tint = Color.Unspecified,
            )
        }
    }
}
