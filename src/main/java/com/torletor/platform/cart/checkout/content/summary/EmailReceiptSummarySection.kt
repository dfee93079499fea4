/*
 * Renders the email receipt row of the checkout summary as one cell, or nothing when the state
 * hides it. The title, plus the subtitle when there is one, fills the centre, and the trailing
 * slot shows a green check, a chevron or nothing. onBlockShown is called on full visibility only
 * while the state says the analytics event was not yet sent. onClick is attached to the cell and
 * to the chevron only when the state is clickable.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.viewstate.EmailReceiptSummaryViewState
import com.torletor.platform.view.state.android.onFullyVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun EmailReceiptSummarySection(
    state: EmailReceiptSummaryViewState,
    onBlockShown: () -> Unit,
    onClick: () -> Unit,
) {
    // Read once and used for both the chevron choice and the cell's own click handler.
    val clickable = state.isClickable
    if (!state.isVisible) return

    val cellModifier = Modifier
        .fillMaxWidth()
        .testTag("EmailReceiptSummaryCell")
        .onFullyVisible { if (!state.wasBlockShownAnalyticsSent) onBlockShown() }

    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(id = R.drawable.ic_core_uikit_postal_letter_24),
            ),
            bodyCenter = if (state.subtitle != null) {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    testTagSubtitle = "EmailReceiptSummaryValue",
                    title = state.title,
                    subtitle = state.subtitle,
                )
            } else {
                CellBodyCenter.Title(title = state.title)
            },
            bodyEnd = when {
                // showCheck is tested first, so a row that is both checked and clickable shows the
                // check with a no-op tap, while the cell itself still calls onClick.
                state.showCheck -> CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_check_24),
                    tint = { LocalAppColors.current.accentGreen },
                    onClick = {},
                )
                clickable -> CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    tint = { LocalAppColors.current.mainPrimary },
                    onClick = onClick,
                )
                else -> CellBodyEnd.Empty {}
            },
        ),
        onClick = if (clickable) onClick else null,
        modifier = cellModifier,
    )
}
