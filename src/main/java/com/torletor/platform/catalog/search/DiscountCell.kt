/*
 * Draws one full-width cell row for the discount filter in goods search, with a start icon, a
 * centred title and an end switch. The switch's checked state comes from the view state's discount
 * filter flag. Each toggle is sent out through the given callback as an ApplyDiscountFilter
 * effect, so the cell keeps no state of its own and shows a change only after the caller updates
 * the view state.
 */
package com.torletor.platform.catalog.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
fun DiscountSwitchCell(
    function: (GoodsSearchEffect) -> Unit,
    state: GoodsSearchViewState
) {
    // The vertical insets are uneven, with 10dp above and 14dp below, and 16dp on both sides.
    val modifier = Modifier
        .padding(
            start = 16.dp,
            top = 10.dp,
            end = 16.dp,
            bottom = 14.dp,
        )
        .fillMaxWidth(1.0f)
    Box(
        modifier =
            modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                BodyEnd.Switch(
                    {
                        // Forwards the value the switch reports, unchanged, wrapped in the effect.
                        function(GoodsSearchEffect.Items.ApplyDiscountFilter(it))
                    },
                    state.discountFilterViewState.isDiscountFilterApplied,
                ),
                BodyCenter.Title(
                    stringResource(R.string.lp_catalog_filter_discount)
                ),
                BodyStart.Icon(
                    painterResource(R.drawable.lp_core_uikit_catalog_discount_24)
                ),
                true,
                true
            )
        )
    }
}
