/*
 * Draws a placeholder row of three loading chips while real chips are not yet available. All three
 * take their fill color from one shared fading animation, so the row pulses as a whole. Spacing
 * and padding come from the app dimension tokens.
 */
package com.torletor.platform.bonushistory.ui.loadingdelegates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun DrawChipsLoading() {
    // The animation state is created once, outside the row, and read by every chip, so all chips
    // fade in step.
    val chipAnimationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing
        )
    )
    val dimens = LocalAppDimens.current
    LazyRow(
        modifier = Modifier.padding(
            start = dimens.largeSpacing,
            top = dimens.mediumSpacing,
            bottom = dimens.mediumSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing)
    ) {
        // The count of three placeholders is fixed and not tied to any data, and the empty onClick
        // means tapping a placeholder does nothing.
        items(count = 3) {
            Chips(
                state = ChipsState.Loading(
                    color = chipAnimationState.value
                ),
                modifier = Modifier.padding(end = LocalAppDimens.current.mediumSpacing),
                onClick = {}
            )
        }
    }
}
