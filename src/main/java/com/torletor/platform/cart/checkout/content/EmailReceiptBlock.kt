/*
 * Renders the checkout row for an emailed receipt as a single cell button, driven entirely by
 * EmailReceiptViewState. It renders nothing while the state is hidden. When the row is fully
 * visible, it calls onBlockShown unless the state says the analytics event was already sent. Both
 * end-icon variants send taps to the same onClick, so the caller picks the action from its own
 * state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.viewstate.EmailReceiptViewState
import com.torletor.platform.view.state.android.onFullyVisible
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
internal fun EmailReceiptBlock(
    state: EmailReceiptViewState,
    onBlockShown: () -> Unit,
    onClick: () -> Unit,
) {
    // Returning before composing anything means the onFullyVisible modifier is never attached, so
    // onBlockShown cannot fire while the row is hidden.
    if (!state.isVisible) return

    CellButtons.CellButton(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 12.dp,
            )
            .onFullyVisible {
                // The flag is read from the state captured at composition. Calls are suppressed
                // only once the caller sets wasBlockShownAnalyticsSent in a new state.
                if (!state.wasBlockShownAnalyticsSent) onBlockShown()
            },
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Icon(
                painter = painterResource(R.drawable.ic_core_uikit_postal_letter_24)
            ),
            bodyCenter = if (state.emailValue != null) {
                // A non-null email becomes the subtitle under the title. orEmpty only satisfies
                // the String type, because this branch has already checked for null.
                BodyCenter.TitleWithSubtitle(
                    title = state.title,
                    subtitle = state.emailValue.orEmpty(),
                )
            } else {
                BodyCenter.Title(title = state.title)
            },
            bodyEnd = when (state.endIcon) {
                EmailReceiptViewState.EndIcon.Plus -> BodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                    onClick = onClick,
                )
                EmailReceiptViewState.EndIcon.Check -> BodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_check_24),
                    onClick = onClick,
                    tint = {
                        LocalAppColors.current.accentGreen
                    },
                )
            },
            enabled = state.isEnabled,
        )
    )
}
