/*
 * Shows a verification notice as one cell with an icon, a title and a two-line subtitle, or shows
 * nothing when the state says it is hidden. Corner radius and background color come from the app's
 * composition locals. The test tag lets UI tests find the cell.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun VerificationNotification(
    modifier: Modifier,
    state: OrderStatusViewState.VerificationNotificationViewState
) {
    // Returning early emits no UI at all, so the caller's modifier is never applied and the notice
    // takes no space.
    if (!state.isVisible) return

    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current

    // The cell gets an empty end slot and is built with enabledOverride set to false. The clip
    // comes before the background, so the rectangle fill is cut to the rounded corners.
    Cells.Cell(
        CellBodyParameters(
            CellBodyStart.Icon(painterResource(state.imageRes)),
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.title,
                subtitle = state.description,
                subtitleDoubleLine = true
            ),
            CellBodyEnd.Empty {},
            true
        ),
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimens.cornerRadius))
            .background(colors.backgroundSecondary, RectangleShape)
            .testTag("VerificationNotification"),
        enabledOverride = false
    )
}
