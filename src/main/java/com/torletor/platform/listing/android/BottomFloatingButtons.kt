/*
 * Draws a row of floating filter and sorting buttons pinned to the bottom centre of the enclosing
 * box, and fades them in and out together as visibleState changes. The view state decides whether
 * anything is drawn and which of the two buttons appear, and the listeners supply their click
 * handlers. The caller owns visibleState, so changing its target from outside starts the fade
 * instead of adding or removing the buttons at once.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.FloatingButton

@Composable
fun BoxScope.BottomFloatingButtons(
    state: BottomFloatingButtonsViewState,
    listeners: BottomFloatingButtonsListeners,
    visibleState: MutableTransitionState<Boolean>
) {

    // When isButtonsVisible is false nothing is composed, so no exit fade plays, and the fade runs
    // only while this flag is true.
    if (!state.isButtonsVisible) return

    val basicTransitionDuration = 400
    // The enter and exit fades share this one tween, so both last 400 ms.
    val transitionDurationTween = tween<Float>(durationMillis = basicTransitionDuration)
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(transitionDurationTween),
            exit = fadeOut(transitionDurationTween)
        ) {
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .testTag("BottomFloatingButtons"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The filter button shows filtersInformerText as its badge.
                if (state.isFiltersVisible) {
                    FloatingButton(
                        modifier = Modifier.testTag("FilterButton"),
                        icon = R.drawable.lp_core_uikit_ic_filters_24,
                        contentDescription = stringResource(R.string.lp_core_listing_android_filters),
                        badge = state.filtersInformerText,
                        informerTestTag = "FilterCount",
                        onClick = listeners.onFiltersClick
                    )
                }

                // The spacer is composed even when one or both buttons are hidden, so a lone
                // button still has the gap beside it.
                Spacer(Modifier.width(LocalAppDimens.current.smallSpacing))

                if (state.isSortingVisible) {
                    FloatingButton(
                        modifier = Modifier.testTag("SortButton"),
                        icon = R.drawable.lp_core_uikit_ic_sorting_24,
                        onClick = listeners.onSortingClick
                    )
                }
            }
        }
    }
}
