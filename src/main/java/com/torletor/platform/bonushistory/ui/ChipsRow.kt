/*
 * Draws a horizontal, lazily composed row with three filter chips for the bonus history screen,
 * and highlights the chip that matches the current filter. The function holds no selection state
 * of its own. The caller passes selectedChipType, and a tap only sends a FilterSelected input with
 * the tab and the tapped filter. The highlight therefore moves only after the caller recomposes
 * this row with a new selectedChipType.
 */
package com.torletor.platform.bonushistory.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsState

@Composable
fun DrawChipsRow(
    tab: BonusHistoryTab,
    selectedChipType: LoyaltyHistoryFilter,
    onInput: (BonusHistoryEffect.Input) -> Unit,
) {
    // The list order is the order the chips appear on screen, and each filter is paired with the
    // string resource used as its label.
    val availableChips = listOf(
        LoyaltyHistoryFilter.ALL to R.string.chip_name_all,
        LoyaltyHistoryFilter.INCOME to R.string.chip_name_income,
        LoyaltyHistoryFilter.WITHDRAWAL to R.string.chip_name_withdrawal,
    )

    LazyRow(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.mediumSpacing,
                bottom = LocalAppDimens.current.mediumSpacing,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            LocalAppDimens.current.mediumSpacing,
        ),
    ) {
        items(
            items = availableChips,
            key = { it.first.name },
        ) { chip ->
            val (chipType, label) = chip
            val chipState = ChipsState.Content(
                data = ChipsData(
                    chipsText = stringResource(label),
                    isChipsSelected = selectedChipType == chipType,
                ),
            )
            Chips(
                state = chipState,
                modifier = Modifier
                    .defaultMinSize(minHeight = 32.dp),
            ) {
                onInput(BonusHistoryEffect.Input.FilterSelected(tab, chipType))
            }
        }
    }
}
