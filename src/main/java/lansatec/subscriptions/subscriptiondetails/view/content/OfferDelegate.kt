/*
 * Renders one cell button row with the offer title string in its centre slot, an info icon in its
 * end slot and an empty start slot. The caller's onClick goes only to the end icon, and enabled is
 * forwarded into the cell parameters.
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

@Composable
internal fun OfferDelegate(
    enabled: Boolean,
    onClick: () -> Unit
) {

    // Bottom is left unpadded, so the space below this cell comes from whatever is laid out after
    // it.
    val modifier = Modifier.padding(
        start = LocalAppDimens.current.largeSpacing,
        top = LocalAppDimens.current.largeSpacing,
        end = LocalAppDimens.current.largeSpacing
    )

    val bodyCenter = BodyCenter.Title(
        title = stringResource(id = R.string.offer_button)
    )
    val bodyEnd = BodyEnd.Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_info_filled_24),
        onClick = onClick,
        tint = { Color.Unspecified }
    )

    CellButtons.CellButton(
        modifier = modifier,
        parameters = CellButtonBodyParameters(
            bodyEnd,
            bodyCenter,
            BodyStart.Empty,
            enabled,
            true
        )
    )
}
