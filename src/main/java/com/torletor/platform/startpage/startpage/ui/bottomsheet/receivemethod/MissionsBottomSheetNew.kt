/*
 * Renders the receive-method picker of a start-page bottom sheet, with one selectable row per
 * mission item and a confirm button below. MissionsBottomSheetNew unwraps the success state's
 * items and passes them to MissionsDialogsNew, which lays them out in a LazyColumn and hands each
 * one to RadioButton. RadioButton picks a row composable by item subtype. Every row reports a tap
 * as SelectReceiveMethod carrying that item's id. The button sends UserSelectedType with the whole
 * list. No selection state is held here: isSelected comes from each item, so a row shows as
 * selected only after the state is rebuilt upstream.
 */
package com.torletor.platform.startpage.startpage.ui.bottomsheet.receivemethod

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.StoreFormatIcon
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.Texts

import kotlinx.collections.immutable.ImmutableList

@Composable
fun MissionsBottomSheetNew(
    success: MissionsViewState.Success,
    enabled: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // Only the items are passed on, so the rest of the success state plays no part in this sheet.
    MissionsDialogsNew(
        success.items,
        enabled,
        onEffect
    )
}


@Composable
fun MissionsDialogsNew(
    list: ImmutableList<MissionsViewState.Success.MissionItemViewState>,
    enabled: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // The list, spacers and button are emitted with no wrapping container of their own, so the
    // caller's layout decides how they stack.
    LazyColumn(
        modifier = Modifier.testTag("ReceiveMethodsContainer"),
        verticalArrangement = Arrangement.Center
    ) {
        // Items are read by index from the immutable list, with no keys, so rows are matched to
        // items by position.
        items(list.size) { index ->
            RadioButton(list[index], onEffect)
        }
    }
    Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
    // The enabled flag gates only this button; it does not change how the rows respond to taps.
    Buttons.PrimaryButton(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("ReceiveMethodsSelectButton"),
        text = stringResource(R.string.lp_start_page_choose),
        isActive = enabled,
        onClick = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.UserSelectedType(list)) }
    )
    Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
fun RadioButton(
    state: MissionsViewState.Success.MissionItemViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    // Only Delivery, Pickup and Catalog get a row; any other subtype takes the else branch and
    // renders nothing, with no space kept for it.
    when (state) {
        is MissionsViewState.Success.MissionItemViewState.Delivery -> DeliveryRow(
            onEffect,
            state
        )

        is MissionsViewState.Success.MissionItemViewState.Pickup -> PickupRow(onEffect, state)
        is MissionsViewState.Success.MissionItemViewState.Catalog -> CatalogRow(onEffect, state)
        else -> {}
    }
}


@Composable
private fun PickupRow(
    onEffect: (StartPageEffect) -> Unit,
    pickup: MissionsViewState.Success.MissionItemViewState.Pickup
) {
    // The row tap and the radio button send the same effect, so both act as one target. Because
    // clickable comes before padding, the padding is part of the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(pickup.id)) }
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StoreFormatIcon(pickup.iconUrl, pickup.icon, modifier = Modifier.size(24.dp), true)
        Spacer(Modifier.width(Theme.dimens.largeSpacing))
        Texts.BodyMedium(pickup.title)
        Spacer(Modifier.width(10.dp))
        // The discount badge and the 2dp gap after it appear only when discount is non-null.
        if (pickup.discount != null) {
            Box(
                modifier = Modifier
                    .background(
                        color = Theme.colors.secondaryRed,
                        shape = Theme.shapes.labelShapes.small
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Texts.Caption1Bold(pickup.discount, color = Theme.colors.accentRed)
            }
            Spacer(Modifier.width(2.dp))
        }
        // The time badge is dropped when time is null and also when it is blank, so a time of "  "
        // draws no empty pill.
        pickup.time?.takeIf { it.isNotBlank() }?.let {
            Box(
                modifier = Modifier
                    .background(
                        color = Theme.colors.secondaryBlue,
                        shape = Theme.shapes.labelShapes.small
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Texts.Caption1Bold(it, color = Theme.colors.textInput)
            }
        }
        // The weighted spacer takes all the width that is left, which pushes the radio button to
        // the end of the row.
        Spacer(Modifier.weight(1f))
        // Pickup's radio button is always enabled, whatever the item's state.
        RadioButtons.RadioButton(
            onClick = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(pickup.id)) },
            enabled = true,
            selected = pickup.isSelected
        )
    }
}

@Composable
fun DeliveryRow(
    onEffect: (StartPageEffect) -> Unit,
    delivery: MissionsViewState.Success.MissionItemViewState.Delivery
) {
    // Both the row tap and the radio button follow isActive, so an inactive delivery item cannot
    // be selected from either one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = delivery.isActive) { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(delivery.id)) }
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StoreFormatIcon(delivery.iconUrl, delivery.iconId, modifier = Modifier.size(24.dp), true)
        Spacer(Modifier.width(Theme.dimens.largeSpacing))
        Texts.BodyMedium(delivery.title)
        Spacer(Modifier.width(10.dp))
        // The delivery label badge is always shown, whether or not a time exists.
        Box(
            modifier = Modifier
                .background(
                    color = Theme.colors.secondaryBlue,
                    shape = Theme.shapes.labelShapes.small
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Texts.Caption1Bold(
                stringResource(R.string.lp_start_page_address_bottom_sheet_delivery_label),
                color = Theme.colors.textInput
            )
        }
        // The 2dp gap sits inside the let, so a null time leaves no stray gap after the label.
        // Unlike pickup, a blank but non-null time still draws a badge.
        delivery.time?.let {
            Spacer(Modifier.width(2.dp))
            Box(
                modifier = Modifier
                    .background(
                        color = Theme.colors.secondaryBlue,
                        shape = Theme.shapes.labelShapes.small
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Texts.Caption1Bold(it, color = Theme.colors.textInput)
            }
        }
        Spacer(Modifier.weight(1f))
        RadioButtons.RadioButton(
            onClick = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(delivery.id)) },
            enabled = delivery.isActive,
            selected = delivery.isSelected
        )
    }
}

@Composable
fun CatalogRow(
    onEffect: (StartPageEffect) -> Unit,
    catalog: MissionsViewState.Success.MissionItemViewState.Catalog
) {
    // A catalog row is always clickable and its radio button is always enabled, like pickup and
    // unlike delivery.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(catalog.id)) }
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is a local drawable resource, not a URL, and gets no content description.
        Image(painter = painterResource(catalog.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(LocalAppDimens.current.largeSpacing))
        // The title and subtitle stack in a column, so this row is two lines tall while the other
        // rows hold one line of badges.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Texts.BodyMedium(catalog.title, color = LocalAppColors.current.textPrimary)
            Spacer(Modifier.height(4.dp))
            Texts.Footnote1Medium(catalog.subtitle, color = LocalAppColors.current.textSecondary)
        }
        Spacer(Modifier.weight(1f))
        RadioButtons.RadioButton(
            onClick = { onEffect(StartPageEffect.BottomSheet.ReceiveMethod.SelectReceiveMethod(catalog.id)) },
            enabled = true,
            selected = catalog.isSelected
        )
    }
}
