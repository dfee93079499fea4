/*
 * Draws one cell with a title, a two-line subtitle and a switch that shows checked. It holds no
 * state, so a flip only calls onCheckedChange, and the switch shows the new value only after the
 * caller passes it back as checked. An optional bolt icon fills the start slot.
 */
package com.torletor.platform.cart.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun CanAcceptDeliveryEarlyToggle(
    checked: Boolean,
    showIcon: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    // The testTag lets UI tests find this cell by the string CanAcceptEarlyToggle.
    Cells.Cell(
        CellBodyParameters(
            bodyStart =
                if (showIcon) {
                    // The tint is passed as a lambda, so the color is read from LocalAppColors
                    // only when the cell invokes it.
                    CellBodyStart.Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_offline_bolt_24),
                        tint = { LocalAppColors.current.mainPrimary }
                    )
                } else {
                    // When showIcon is false, which is the default, the start slot is explicitly
                    // Empty.
                    CellBodyStart.Empty
                },
            bodyCenter =
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_cart_can_accept_delivery_early_title),
                    subtitle =
                        stringResource(R.string.lp_cart_can_accept_delivery_early_subtitle),
                    subtitleDoubleLine = true
                ),
            bodyEnd =
                CellBodyEnd.Switch(
                    onCheck = onCheckedChange,
                    checked = checked,
                    enabled = true
                ),
            false
        ),
        modifier = Modifier.testTag("CanAcceptEarlyToggle")
    )
}
