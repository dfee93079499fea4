/*
 * Draws the bodies of two home bottom sheets: a list of delivery mission choices with a confirm
 * button, and a plain message with an acknowledge button. MissionsBottomSheet lays out one
 * MissionMethod cell per tab. Each cell only reports the user's pick upward through the effect
 * callback. What a cell shows as selected comes back solely from the tab's isSelected flag. None
 * of these composables holds state of its own, so every redraw follows the caller's view state.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.ImmutableList

/**
 * Lists the mission tabs, then adds a confirm button that calls onClick. With an empty list the
 * column is skipped, but both large spacers and the button are still drawn, so the sheet keeps its
 * button even when there is nothing to pick.
 */
@Composable
internal fun MissionsBottomSheet(
    tabs: ImmutableList<HomeViewState.DeliveryMissionTab>,
    effect: (HomeEffect) -> Unit,
    onClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    if (tabs.isNotEmpty()) {
        // Rows are keyed by tab type so Compose can track them across updates. LazyColumn rejects
        // duplicate keys, so each type may appear at most once in the list.
        LazyColumn(
            modifier = Modifier.testTag("MissionMethodsContainer"),
            verticalArrangement = Arrangement.Center,
            content = {
                items(
                    tabs.size,
                    key = { tabs[it].type }
                ) {
                    val tab = tabs[it]
                    MissionMethod(
                        tab = tab,
                        effect = effect,
                    )

                    // A medium gap follows every row, including the last, so the large spacer
                    // below sits after that extra gap.
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                }
            }
        )
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("MissionMethodsSelectButton"),
        text = stringResource(id = R.string.lp_main_selected),
        onClick = onClick
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

// Painter filled with the secondary background color, used for remote mission icons.
private val image: @Composable () -> Painter = {
    ColorPainter(LocalAppColors.current.backgroundSecondary)
}

/**
 * Builds one selectable row for a tab. Only an active tab gets a radio button and an enabled cell;
 * an inactive one shows a lock and has no select handler at all.
 */
@Composable
internal fun MissionMethod(
    tab: HomeViewState.DeliveryMissionTab,
    effect: (HomeEffect) -> Unit,
) {
    val (icon, available) = tab.icon to tab.isActive

    Cells.Cell(
        CellBodyParameters(
            bodyStart = when (icon) {
                is HomeViewState.DeliveryMissionTab.Icon.Local -> {
                    // A local icon carries a drawable resource id, loaded synchronously here.
                    CellBodyStart.Image(painterResource(icon.ic))
                }

                is HomeViewState.DeliveryMissionTab.Icon.Remote -> {
                    // A remote icon is passed on by URL and loaded asynchronously by the cell.
                    CellBodyStart.SubcomposeAsyncImage(
                        icon.url
                    )
                }
            },
            bodyCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(
                buildAnnotatedString {
                    // The title and the time share one line in different colors, joined by a
                    // single space; for a title "Express" and a time "30 min" the line reads
                    // "Express 30 min".
                    withStyle(SpanStyle(LocalAppColors.current.textPrimary)) {
                        append(tab.title)
                    }
                    append(" ")
                    withStyle(SpanStyle(LocalAppColors.current.textSecondary)) {
                        append(tab.time)
                    }
                },
                subtitle = tab.description
            ),
            bodyEnd = if (available) {
                // Tapping does not toggle the button locally. It sends MarkBottomSheet with this
                // tab's type, and the button only appears checked once the state returns with
                // isSelected set.
                CellBodyEnd.RadioButton(
                    onSelect = {
                        effect(DeliveryMissionEffect.MarkBottomSheet(tab.type))
                    },
                    enabled = true,
                    selected = tab.isSelected
                )
            } else CellBodyEnd.Lock,
            enabled = available
        )
    )
}

/**
 * Shows the modal's message above one acknowledge button. The button has 26 dp of padding above
 * and 8 dp below, and its horizontal padding matches the text.
 */
@Composable
internal fun InfoModal(modal: HomeViewState.BottomSheetViewState.InfoModal, onClick: () -> Unit) {
    Texts.BodyMedium(
        text = modal.message,
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
    )
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 26.dp, bottom = 8.dp),
        text = stringResource(R.string.lp_core_uikit_it_is_clear),
        onClick = onClick
    )
}
