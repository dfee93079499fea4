/*
 * Compose row with a switch that turns the goods listing's discount filter on or off. The switch
 * shows the applied flag from the listing view state. Toggling it sends an ApplyDiscountFilter
 * effect through onEffect rather than changing anything locally.
 */
package com.torletor.platform.catalog.listing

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
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
internal fun DiscountSwitchCell(
    onEffect: (GoodsListingEffect) -> Unit,
    state: GoodsListingViewState
) {
    // Insets are 16dp on both sides, 10dp on top and 14dp on the bottom, and the row fills the
    // available width.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 14.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The switch position is read from the state on every recomposition. It therefore follows
        // what the listing reports, not a value remembered here.
        val onCheck = state.isDiscountFilterApplied
        // The title and icon come from app resources. The two trailing boolean arguments are
        // passed to CellButtonBodyParameters unchanged.
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                BodyEnd.Switch(
                    onCheck = { checked ->
                        onEffect(
                            GoodsListingEffect.Items.ApplyDiscountFilter(checked)
                        )
                    },
                    checked = onCheck
                ),
                BodyCenter.Title(title = stringResource(R.string.lp_catalog_filter_discount)),
                BodyStart.Icon(painter = painterResource(R.drawable.lp_core_uikit_catalog_discount_24)),
                true,
                true,
            )
        )
    }
}
