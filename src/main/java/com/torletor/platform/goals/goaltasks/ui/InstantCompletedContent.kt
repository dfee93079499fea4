/*
 * Shows the instant reward's promo code as one cell in a column. The cell has a white percent icon
 * on a primary-colored badge, the code as title with its value as subtitle, and a trailing icon.
 * The trailing icon changes from copy to check once viewState.isPromoCopied is true. Both the cell
 * click and the trailing icon lead to onCopy, but only the icon's handler checks isPromoCopied
 * first. The cell's own click is passed onCopy directly, with enabledOverride set to false after
 * copying.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.IconSize

@Composable
internal fun ColumnScope.InstantCompletedContent(
    viewState: HeaderViewState.Completed.Instant,
    onCopy: () -> Unit,
) {
    val dimensions = LocalAppDimens.current
    val promoStartIcon = painterResource(R.drawable.lp_core_uikit_ic_percent_24)
    // The trailing drawable follows isPromoCopied: true shows the check icon and false shows the
    // copy icon, so the cell shows whether the code was already copied.
    val copyIcon =
        painterResource(
            if (viewState.isPromoCopied) {
                R.drawable.lp_core_uikit_ic_check_24
            } else {
                R.drawable.lp_core_uikit_ic_copy_24
            },
        )

    // Padding comes before background and clip, so the rounded background fills only the area
    // inside the largeSpacing margin. The icon's click lambda is remembered with viewState and
    // onCopy as keys, so a new state or callback rebuilds it.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.IconWithBackground(
                painter = promoStartIcon,
                iconSize = IconSize.Medium,
                tint = InstantCompletedWhiteColor,
                iconBackground = InstantCompletedPrimaryColor,
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = viewState.promocode,
                subtitle = viewState.promocodeValue,
            ),
            bodyEnd = CellBodyEnd.Icon(
                tint = InstantCompletedIconColor(viewState),
                painter = copyIcon,
                onClick = remember(viewState, onCopy) {
                    { if (!viewState.isPromoCopied) onCopy() }
                },
            ),
            enabled = true,
        ),
        enabledOverride = !viewState.isPromoCopied,
        onClick = onCopy,
        modifier = Modifier
            .padding(dimensions.largeSpacing)
            .background(
                color = LocalAppColors.current.mainSecondary,
                shape = LocalAppShapes.current.buttonShape,
            )
            .clip(LocalAppShapes.current.buttonShape),
    )
}
