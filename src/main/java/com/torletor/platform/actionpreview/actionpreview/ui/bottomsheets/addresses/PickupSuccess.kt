/*
 * Renders the pickup-store content of a bottom sheet: a centred subtitle box, a height-capped
 * scrolling list of store rows, and a trailing cell for adding a new store. PickupSuccess lays out
 * the list and hands each row state to StoreRow along with the same effect callback. User actions
 * leave this code only as ActionPreviewEffect values sent through that callback. StoreRow derives
 * label colours and texts from its row state, and its radio button is disabled while data is
 * loading.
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.actionpreview.actionpreview.PickupStoreRowViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.receivemethod.zoneshops.resolveGbStoreRowLabelTextColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.resources.Dimensions

@Composable
fun PickupSuccess(
    list: List<PickupStoreRowViewState>,
    isLoadingData: Boolean,
    effect: (ActionPreviewEffect) -> Unit
) {
    val dimens: Dimensions = LocalAppDimens.current
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = dimens.largeSpacing,
                top = dimens.mediumSpacing,
                end = dimens.largeSpacing,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalAppColors.current.backgroundSecondary, shape = RoundedCornerShape(8.dp))
                .padding(horizontal = dimens.largeSpacing, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.lp_addresses_pickup_bottom_sheet_subtitle),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.height(dimens.mediumSpacing))
        // The max height caps the list, so a long store list scrolls inside the sheet instead of
        // growing it. Shorter lists take only the height of their rows.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp)) {
            items(list){
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
                    verticalAlignment = Alignment.Top
                ) {
                    // While isLoadingData is true, every row is built with enabled false, so its
                    // radio button cannot be used until loading ends.
                    StoreRow(it, enabled = !isLoadingData, onEffect = effect)
                }
            }
            // The add-store cell is the last lazy item, so it scrolls with the rows and still
            // appears on its own when list is empty.
            item{
                Spacer(Modifier.height(dimens.mediumSpacing))
                Cells.Cell(
                    CellBodyParameters(
                        CellBodyStart.Empty,
                        CellBodyCenter.Title(stringResource(R.string.lp_addresses_add_new_store)),
                        CellBodyEnd.Icon(
                            painterResource(R.drawable.lp_core_uikit_ic_plus_24),
                            remember(effect) {
                                {
                                    // The analytic effect is sent before navigation to the map
                                    // with the stores tab selected. The lambda is remembered per
                                    // effect instance, so recomposition reuses it unless the
                                    // callback changes.
                                    effect(ActionPreviewEffect.Analytic.PreviewActionNewStoreAddressPressed)
                                    effect(ActionPreviewEffect.Navigation.ToMap(isStoresTabSelected = true))
                                }
                            }
                        ),
                        true
                    )
                )
            }
        }

    }
}

@Composable
fun StoreRow(state: PickupStoreRowViewState, enabled: Boolean, onEffect: (ActionPreviewEffect) -> Unit) {
    val store = state.store
    val useGroup = state.useGbColors
    val marketTypes = MarketType.KNOWN
    val storeAttributes = getStoreAttributes(MarketType.getType(store.marketType))
    // A colour from the row state wins. When labelColorArgb is null, the title background resource
    // of the store's market type is used instead.
    val labelColor: Color = state.labelColorArgb?.let { Color(it) } ?: colorResource(storeAttributes.titleBackground)
    // The second label's background matches the label colour only when pickup is enabled.
    // Otherwise it falls back to the secondary background.
    val storeRowBg = if (store.pickupEnable) labelColor else LocalAppColors.current.backgroundSecondary
    // With group colours on, text colours are resolved from the two background colours passed as
    // ARGB ints. Otherwise groupRowColors is null and the fallbacks below apply.
    val groupRowColors = if (useGroup) {
        resolveGbStoreRowLabelTextColors(
            labelArgb = labelColor.toArgb(),
            secondLabelArgb = storeRowBg.toArgb(),
            isMarketTypeParams = true,
            transparentColor = LocalAppColors.current.textPrimary,
            restingColor = LocalAppColors.current.textTertiary
        )
    } else {
        null
    }
    // The label text comes from state.label when group colours are used, becoming an empty string
    // if that is null. Without group colours it is the market type's title string.
    val body = CellBodyCenter.Subtitled.TitleWithSubtitle(
        title = store.addressShort,
        subtitle = stringResource(
            R.string.lp_addresses_store_working_hours,
            store.storeOpen,
            store.storeClose,
        ),
        labelTextColor = groupRowColors?.labelTextColor,
        secondLabelTextColor = if (groupRowColors != null) {
            // Second label text colour precedence: resolved group colour first, then textTertiary
            // when pickup is enabled, else null.
            groupRowColors.secondLabelTextColor
        } else if (store.pickupEnable) {
            LocalAppColors.current.textTertiary
        } else {
            null
        },
        useGbColors = useGroup,
        testTagTitle = "StoreAddress",
        testTagSubtitle = "StoreAddressInfo",
        label = if (useGroup) state.label ?: "" else stringResource(id = storeAttributes.title),
        labelColor = labelColor,
        secondLabelColor = storeRowBg,
        secondLabel = if (store.pickupEnable) stringResource(
            R.string.lp_addresses_pickup_enabled_at,
            store.pickupWindowOpen,
            store.pickupWindowClose
        ) else stringResource(R.string.lp_addresses_pickup_not_enabled),
        labelsSpacing = LocalAppDimens.current.smallSpacing,
    )
    // selected is true only when isSelected is exactly true, so a null value shows the store as
    // unselected. onSelect is remembered per store and onEffect pair, and it emits SelectStore
    // with the store id.
    val end = CellBodyEnd.RadioButton(
        onSelect = remember(store, onEffect) { { onEffect(ActionPreviewEffect.SelectStore(store.id)) } },
        enabled = enabled,
        selected = store.isSelected == true
    )
    // The same enabled flag is passed to both the radio button and the cell parameters, so loading
    // disables them together.
    Cells.Cell(CellBodyParameters(CellBodyStart.Empty, body, end, enabled))
}
