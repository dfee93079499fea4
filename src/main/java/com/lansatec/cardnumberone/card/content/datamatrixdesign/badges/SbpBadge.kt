/*
 * Draws a small badge from an SbpViewState: a skeleton state shows a loading placeholder bar, a
 * button state shows a clickable pill with a caption and an icon, and any other state draws
 * nothing. Both visible states are 24dp tall and share a shape that rounds only the top-end and
 * bottom-start corners by the theme's large spacing, so the placeholder and the loaded badge have
 * the same outline. The click callback reaches only the button state.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.badges

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

/**
 * Any state other than Skeleton or Button falls to the else branch, which emits no layout at all,
 * so the caller's modifier goes unused and the badge takes no space.
 */
@Composable
internal fun SbpBadge(
    modifier: Modifier,
    state: SbpViewState,
    onBadgeClick: () -> Unit
) = when (state) {
    is SbpViewState.Skeleton -> LoadingState(modifier = modifier)
    is SbpViewState.Button -> SuccessState(
        icon = state.icon,
        modifier = modifier,
        title = state.title,
        onBadgeClick = onBadgeClick
    )
    else -> Unit
}

@Composable
private fun LoadingState(modifier: Modifier) {
    SharedLoadingAnimation {
        // The placeholder fills all available width, while the loaded badge wraps its content, so
        // the width can change once loading ends.
        Box(
            modifier = modifier
                .height(24.dp)
                .fillMaxWidth(1f)
                .loading(
                    shape = RoundedCornerShape(
                        topEnd = LocalAppDimens.current.largeSpacing,
                        bottomStart = LocalAppDimens.current.largeSpacing
                    )
                )
        )
    }
}

@Composable
private fun SuccessState(@DrawableRes icon: Int, modifier: Modifier, title: String, onBadgeClick: () -> Unit) {
    // Clickable comes before background and padding in the chain, so the tap area covers the whole
    // padded pill, not just the text and icon.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(24.dp)
            .clickableWithoutIndication { onBadgeClick() }
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                RoundedCornerShape(
                    topEnd = LocalAppDimens.current.largeSpacing,
                    bottomStart = LocalAppDimens.current.largeSpacing
                )
            )
            .padding(horizontal = 6.dp, vertical = LocalAppDimens.current.smallSpacing)
            .testTag("SbpBadgeCard"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight with fill set to false keeps the title at its natural width but lets it shrink
        // when the row is tight, so the icon stays visible and a long title is cut to one
        // ellipsized line.
        Texts.CaptionBold(
            text = title,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing)
                .weight(1F, fill = false),
            color = LocalAppColors.current.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // With a null content description, accessibility services skip the icon, leaving the title
        // as the badge's only spoken label.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
        )
    }
}
