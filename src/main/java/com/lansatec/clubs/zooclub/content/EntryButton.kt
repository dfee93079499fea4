/*
 * Draws a full-width panel pinned to the bottom of the parent box, holding a primary button that
 * starts joining the club. It is an extension on BoxScope so that `align` can anchor it to the
 * parent's bottom edge. A tap sends two effects through the caller's `onEffect`, in order: the
 * analytics event first, then the joining-process start.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.viewstate.EntryButtonViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun BoxScope.EntryButton(
    state: EntryButtonViewState,
    onEffect: (ZooClubEffect) -> Unit,
) {
    // When hidden, nothing is composed, so the panel takes no space and casts no shadow.
    if (state.isVisible.not()) return

    val backgroundColor = LocalAppColors.current.backgroundPrimary
    val dimens = LocalAppDimens.current
    // Only the top corners are rounded, so the panel sits flush against the bottom edge; the
    // shadow and the clip both use this shape.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Modifier order matters here: the shadow and the rectangular background are drawn before
    // `clip`, and `padding` comes after the clip, so the button's spacing stays inside the rounded
    // panel.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = shape,
            )
            .background(backgroundColor, RectangleShape)
            .clip(shape)
            .padding(dimens.largeSpacing)
            .align(Alignment.BottomCenter)
    ) {
        Buttons.PrimaryButton(
            text = stringResource(R.string.club_entry_button),
            isLoading = state.isLoading,
            onClick = {
                onEffect(ZooClubEffect.Analytics.EntryPressed)
                onEffect(ZooClubEffect.JoiningProcess.StartProcess)
            },
        )
    }
}
