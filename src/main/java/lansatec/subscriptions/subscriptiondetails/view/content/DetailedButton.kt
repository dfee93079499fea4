/*
 * Shows a cell button titled with the detailed-conditions string, with a filled info icon at its
 * end. The only click handler given here is the end icon's, and it runs clickInfo.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

/**
 * clickInfo is not attached to the cell as a whole; it is passed only as the trailing icon's
 * onClick.
 */
@Composable
fun DetailedConditionsButton(
    clickInfo: () -> Unit,
) {
    // The padding matches the other cards in this package: largeSpacing at the start, top and end,
    // with none at the bottom. The icon's tint supplies Color.Unspecified, unlike the FAQ button,
    // which tints its icon with mainPrimary.
    CellButtons.CellButton(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
            ),
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Empty,
            bodyCenter = BodyCenter.Title(
                title = stringResource(R.string.without_active_online_subscription_details)
            ),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_info_filled_24),
                onClick = clickInfo,
                tint = { Color.Unspecified }
            ),
            enabled = true
        )
    )
}
