/*
 * Renders the address-choice part of a bottom sheet: a centered subtitle banner, a scrollable list
 * of the user's saved addresses, and a trailing cell for adding a new address. DeliverySuccess
 * lays out the list and draws each entry through AddressRow, passing the same onEffect callback
 * down, so every tap leaves this code as an ActionPreviewEffect. No selection state is kept here;
 * each radio button only mirrors the selected flag of its UserAddress. While isLoadingData is true
 * the address rows are disabled, but the add-new cell stays enabled.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.addresses

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun AddressRow(
    address: UserAddress,
    enabled: Boolean,
    onEffect: (ActionPreviewEffect) -> Unit
) {
    // Null address parts become empty strings, so the title format resource still gets all four
    // arguments; a missing houseFrame leaves an empty slot in the text.
    val streetTitle = address.streetTitle.orEmpty()
    val houseNumber = address.houseNumber.orEmpty()
    val houseFrame = address.houseFrame.orEmpty()
    val houseBuilding = address.houseBuilding.orEmpty()

    // The title and subtitle arguments are passed in a fixed order that must match the
    // placeholders of each string resource.
    val addressTitleResource = stringResource(
        id = R.string.lp_addresses_address_info_title,
        streetTitle,
        houseNumber,
        houseFrame,
        houseBuilding
    )

    val flatNumber = address.flatNumber.orEmpty()
    val entranceNumber = address.entranceNumber.toString()
    val flatFloor = address.flatFloor.orEmpty()
    val addressSubtitleResource = stringResource(
        id = R.string.lp_addresses_address_info_subtitle,
        flatNumber,
        entranceNumber,
        flatFloor
    )

    val centerSection = CellBodyCenter.Subtitled.TitleWithSubtitle(
        title = addressTitleResource,
        subtitle = addressSubtitleResource
    )
    // A null id falls back to 0 in the SelectAddress effect. The radio is checked only when
    // selected is exactly true, so a null selected shows as unchecked.
    val endSection = CellBodyEnd.RadioButton(
        { onEffect(ActionPreviewEffect.SelectAddress(id = address.id ?: 0)) },
        enabled,
        address.selected == true
    )

    // The enabled flag goes to both the radio button and the whole cell, so a disabled row ignores
    // taps.
    Cells.Cell(CellBodyParameters(CellBodyStart.Empty, centerSection, endSection, enabled))
}

@Composable
fun DeliverySuccess(
    isLoadingData: Boolean,
    addresses: List<UserAddress>,
    onEffect: (ActionPreviewEffect) -> Unit
) {
    // Padding is set on the start, top and end only, so nothing is added below the add-new cell.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing,
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.lp_addresses_addresses_bottom_sheet_subtitle),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
        // The list is capped at 400 dp high; longer lists scroll inside that height instead of
        // growing the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp)
        ) {
            // Rows are built by index from the addresses list. For an empty list no rows appear,
            // but the add-new item below is still shown.
            items(count = addresses.size) { index ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                    verticalAlignment = Alignment.Top,
                ) {
                    AddressRow(
                        address = addresses[index],
                        enabled = !isLoadingData,
                        onEffect = onEffect
                    )
                }
            }
            // This single item always follows the addresses. It is passed true for enabled, so it
            // does not depend on isLoadingData.
            item {
                Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
                Cells.Cell(
                    CellBodyParameters(
                        CellBodyStart.Empty,
                        CellBodyCenter.Title(stringResource(R.string.lp_addresses_add_new_address)),
                        CellBodyEnd.Icon(
                            painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                            {
                                // The analytics effect is sent before the navigation effect, so it
                                // is handled first. The map then opens with the stores tab not
                                // selected.
                                onEffect(ActionPreviewEffect.Analytic.PreviewActionNewAddressPressed)
                                onEffect(ActionPreviewEffect.Navigation.ToMap(isStoresTabSelected = false))
                            }
                        ),
                        true
                    )
                )
            }
        }
    }
}
