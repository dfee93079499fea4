/*
 * Renders a bottom sheet that lists receive-method options from a successful missions state and
 * lets the user pick one. MissionsBottomSheet passes the state's items to MissionsDialogs, which
 * lays them out in a LazyColumn and adds a confirm button. Each entry is drawn by
 * ReceiveMethodCell, which branches on the item subtype and hands Pickup items to PickupRow.
 * Tapping an option sends SelectReceiveMethod with that item's id, and the confirm button sends
 * UserSelectedType with the whole list. Nothing is remembered here, so a selection only appears
 * once the caller supplies new isSelected values.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.IconSize
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts

import kotlinx.collections.immutable.ImmutableList

/**
 * Only the item list is taken from the success state; enabled is passed through and decides
 * whether the confirm button is active.
 */
@Composable
fun MissionsBottomSheet(
    success: MissionsViewState.Success,
    enabled: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    MissionsDialogs(success.items, enabled, onEffect)
}

@Composable
fun MissionsDialogs(
    list: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    enabled: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // These spacers, the list and the button are emitted straight into the caller's layout with no
    // wrapping container, so how they stack depends on the parent scope this is called from.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    LazyColumn(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.testTag("ReceiveMethodsContainer")
    ) {
        // Every item, including the last, is followed by a medium spacer, so the gap before the
        // button is medium plus large spacing.
        items(list) { item ->
            ReceiveMethodCell(item, onEffect)

            Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        }
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    // The click sends the full list rather than a single chosen item, so the receiver has to find
    // the choice through each item's isSelected flag.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
            )
            .testTag("ReceiveMethodsSelectButton"),
        text = stringResource(R.string.lp_start_page_choose),
        isActive = enabled,
        onClick = {
            onEffect(StartPageEffect.BottomSheet.ReceiveMethod.UserSelectedType(list))
        }
    )

    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

/**
 * The whole row and its radio button send the same SelectReceiveMethod effect, so a tap anywhere
 * on the row selects this pickup.
 */
@Composable
private fun PickupRow(
    onEffect: (StartPageEffect) -> Unit,
    pickup: MissionsViewState.Success.MissionItemViewState.Pickup
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(pickup.id)) }
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp)
        ,horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the icon from iconUrl and uses the icon resource as the error image when loading
        // fails.
        StoreFormatIcon(
            data = pickup.iconUrl,
            errorResId = pickup.icon,
            modifier = Modifier.size(24.dp),
            showSpacer = true
        )
        Spacer(modifier = Modifier.width(LocalAppDimens.current.largeSpacing))
        Texts.BodyMedium(pickup.title)

        Spacer(modifier = Modifier.width(10.dp))

        // The red discount badge and its trailing 2dp spacer are added only when discount is
        // non-null, so rows without a discount are 2dp narrower in that area.
        pickup.discount?.let {
            Box(
                modifier = Modifier
                    .background(
                        color = LocalAppColors.current.secondaryRed,
                        shape = LocalAppShapes.current.labelShapes.small
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Texts.Caption1Bold(it, color = LocalAppColors.current.accentRed)
            }

            Spacer(modifier = Modifier.width(2.dp))
        }

        // A weighted spacer takes all remaining width, pushing the radio button to the row's end
        // whatever the title length.
        Spacer(modifier = Modifier.weight(1f, fill = true))

        RadioButtons.RadioButton(
            onClick = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(pickup.id)) },
            enabled = true,
            selected = pickup.isSelected
        )
    }
}

@Composable
fun ReceiveMethodCell(
    state: MissionsViewState.Success.MissionItemViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    // Delivery and Catalog items are built as uikit cells, Pickup uses its own row, and any other
    // subtype renders nothing.
    when (state) {
        is MissionsViewState.Success.MissionItemViewState.Delivery -> {
            // isActive controls both the end slot (radio button or lock) and the active flag
            // passed to the cell.
            val isActive = state.isActive
            // A zero resource id means there is no icon
            val iconRes = state.iconId.takeIf { it != 0 }
            val iconUrl = state.iconUrl

            // Icon precedence is a non-blank URL, with the resource as fallback, then the resource
            // alone, then a transparent 24dp placeholder that keeps text aligned; for example, a
            // blank URL with iconId 0 gives the placeholder.
            val missionStartIcon = when {
                !iconUrl.isNullOrBlank() -> CellBodyStart.SubcomposeAsyncImage(state.iconUrl, iconRes, IconSize.Medium)
                iconRes != null -> CellBodyStart.Image(painter = painterResource(id = iconRes), modifier = Modifier.size(24.dp))
                else -> CellBodyStart.Image(painter = ColorPainter(Color.Transparent), imageSize = 24.dp)
            }

            val annotatedText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = LocalAppColors.current.textPrimary
                    )
                ) {
                    append(state.title)
                }
            }

            // A null time becomes an empty subtitle instead of hiding the subtitle slot.
            val missionCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(annotatedText, state.time ?: "")
            // An inactive delivery shows a lock with no callback, so it cannot be selected from
            // this cell.
            val missionEnd = if (isActive) CellBodyEnd.RadioButton(
                onSelect = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(state.id)) },
                enabled = true,
                selected = state.isSelected
            ) else CellBodyEnd.Lock

            Cells.Cell(
                parameters = CellBodyParameters(
                    missionStartIcon,
                    missionCenter,
                    missionEnd,
                    isActive
                )
            )
        }

        is MissionsViewState.Success.MissionItemViewState.Pickup -> {
            PickupRow(onEffect, state)
        }

        is MissionsViewState.Success.MissionItemViewState.Catalog -> {
            // Unlike delivery, the catalog icon resource is used directly without a zero check.
            val missionStartIcon = CellBodyStart.Image(
                            painter = painterResource(id = state.icon),
                        )

            val annotatedText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = LocalAppColors.current.textPrimary
                    )
                ) {
                    append(state.title)
                }
            }

            val missionCenter = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(annotatedText, state.subtitle)
            val missionEnd = CellBodyEnd.RadioButton(
                onSelect = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(state.id)) },
                enabled = true,
                selected = state.isSelected
            )

            // Catalog cells are always passed as active and always offer a selectable radio
            // button.
            Cells.Cell(
                parameters = CellBodyParameters(
                    missionStartIcon,
                    missionCenter,
                    missionEnd,
                    true,
                )
            )
        }

        else -> {}
    }
}
