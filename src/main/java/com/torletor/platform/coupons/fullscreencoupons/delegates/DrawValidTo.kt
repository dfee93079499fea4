/*
 * Shows a coupon's validity row as one uikit cell with a clock-style icon, a title and a subtitle,
 * or shows nothing when the state hides it. Text comes straight from ValidToViewState. Colors,
 * spacing and shape come from the uikit composition locals, so the row follows the current app
 * theme.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
internal fun DrawValidTo(
    state: FullScreenCouponsViewState.ValidToViewState
) {
    // When isShow is false the function returns before the spacer, so a hidden row leaves no
    // leftover 14dp gap.
    if (!state.isShow) return
    // The spacer is emitted only together with the cell, which keeps the gap tied to the row's
    // visibility.
    Spacer(Modifier.height(14.dp))
    // Padding comes before background in the modifier chain, so the rounded background sits inside
    // the horizontal inset and never reaches the screen edges. The test tags let UI tests find the
    // title and subtitle.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(R.drawable.lp_core_uikit_opening_times),
                tintColor = LocalAppColors.current.mainPrimary,
                imageSize = 20.dp
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.title,
                testTagTitle = "CouponDateTitle",
                testTagSubtitle = "CouponDateSubtitle",
                subtitle = state.subTitle,
            ),
            bodyEnd = CellBodyEnd.Empty {},
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(
                color = LocalAppColors.current.backgroundSecondary,
                shape = LocalAppShapes.current.labelShapes.medium
            ),
    )
}
