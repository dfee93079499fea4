/*
 * Draws the discount filter row: a full-width cell with a discount icon, a title and a switch
 * whose position comes from state.isDiscountFilterApplied. Toggling the switch does not change
 * local state; it only sends an ApplyDiscount effect carrying the new checked value through
 * effects.shared, so the switch moves only once a new state with the updated flag is passed in.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.platform.mychoice.viewstate.MyChoiceViewState
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
fun DiscountSwitchCell(
    effects: MyChoiceUiEffects,
    state: MyChoiceViewState
) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 14.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The onCheck lambda is remembered with effects as its key, so the same instance is reused
        // across recompositions and is rebuilt only when a different effects object arrives.
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                bodyEnd = BodyEnd.Switch(
                    checked = state.isDiscountFilterApplied,
                    onCheck = remember(effects) { { effects.shared(MyChoiceEffect.Input.Filters.ApplyDiscount(it)) } },
                ),
                bodyCenter = BodyCenter.Title(stringResource(R.string.lp_main_my_choice_filter_discount)),
                bodyStart = BodyStart.Icon(painterResource(R.drawable.lp_core_uikit_catalog_discount_24)),
                true,
                true,
            )
        )
    }
}
