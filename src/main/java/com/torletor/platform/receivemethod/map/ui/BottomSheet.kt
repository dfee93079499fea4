/*
 * Builds the map screen's bottom sheet from a SelectOnMapViewState and sends every user action
 * back through one callback that takes a SelectOnMapEffect. SheetContent is the public entry
 * point: it switches on the sheet's data set and shows the stock view, the address/store picker,
 * the receive-method zone list or the cart-change content. The picker stacks a header (tabs or a
 * headline), a body (store list or address cell) and a primary button whose click effect depends
 * on the selected tab and the address cell state. Nothing here remembers state, so every change
 * shows up only after the caller passes in a new state.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.map.AddressCellState
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.platform.receivemethod.map.isError
import com.torletor.platform.receivemethod.map.isLoading
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Texts

/**
 * Lays out the picker from top to bottom: header, body, main button, an optional auth button and
 * bottom spacing.
 */
@Composable
private fun Address(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    AddressHeader(
        state = state,
        action = action
    )
    AddressBody(state, action)
    // The button stays active while it is loading even when buttonEnabled is false, so the loader
    // is drawn on an active button rather than a greyed one.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("BottomButton"),
        text = state.bottomSheetState.buttonText,
        isActive = state.bottomSheetState.buttonEnabled || state.bottomSheetState.isButtonLoading,
        isLoading = state.bottomSheetState.isButtonLoading,
        onClick = {
            if (state.isStoresTabSelected) {
                // notChangeEffect is a lambda, so the error check inside it runs each time it is
                // called, against the state this composition captured: it reloads stores after a
                // failed load and otherwise starts address confirmation. storeAliasId becomes 0
                // when no store or alias is selected; an alias of "42" gives 42.
                action(
                    SelectOnMapEffect.BottomSheet.Choose.Store(
                        notChangeEffect = {
                            if (state.storesState.status.isError()) {
                                listOf(SelectOnMapEffect.Stores.GetStores)
                            } else {
                                listOf(SelectOnMapEffect.ConfirmAddress.Start)
                            }
                        },
                        cancelNavigationEffect = SelectOnMapEffect.BottomSheet.CancelNavigation,
                        marketType = MarketType.getType(state.storesState.selectedStore?.selectedStore?.type),
                        storeAliasId = state.storesState.selectedStore?.selectedStore?.alias?.toInt() ?: 0
                    )
                )
            } else {
                // An address without a house cannot be confirmed, so the button sends the
                // analytics effect first and then navigates to address search, in list order.
                if (state.addressCellState is AddressCellState.SpecifyHouse) {
                    listOf(
                        SelectOnMapEffect.Analytics.SearchAddress,
                        SelectOnMapEffect.Navigate.SearchAddress
                    ).forEach(action)
                } else {
                    // Every other address cell state, including Loading and ManualEdit, starts
                    // confirmation directly.
                    action(SelectOnMapEffect.ConfirmAddress.Start)
                }
            }
        }
    )

    // Both flags must be true, so either one alone hides the auth button and its 12dp spacer.
    if (state.isAuthButtonInBottomSheet && state.isAuthButtonVisible) {
        Spacer(modifier = Modifier.height(12.dp))
        Buttons.SecondaryButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .testTag("AuthButton"),
            text = stringResource(id = R.string.lp_receive_method_bottom_sheet_button_auth),
            onClick = { action(SelectOnMapEffect.Navigate.Auth) }
        )
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

/**
 * The stores tab shows the store list; otherwise the address cell is followed by a large gap
 * before the main button.
 */
@Composable
private fun AddressBody(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    if (state.isStoresTabSelected) {
        Stores(state, action)
    } else {
        AddressCell(state, action)
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

/**
 * The status is checked for error first, so an error wins over loading; store content is drawn
 * only when neither holds.
 */
@Composable
private fun Stores(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    if (state.storesState.status.isError()) {
        NonClickArea(
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .fillMaxWidth(),
            text = stringResource(id = R.string.lp_receive_method_no_stores_error_text),
            colors = NonClickAreaColors.Attention
        )
    } else if (state.storesState.status.isLoading()) {
        LoadingStores()
    } else {
        val data = state.storesState
        // The selected-store card appears only when a store is chosen, but the search field and
        // filters always show once stores have loaded.
        if (data.selectedStore != null) {
            SelectedStore(
                wrapper = data.selectedStore,
                isNewAddressEcommDlvEnabled = data.useSimplifiedMapStoreFilters
            )
        }

        // The search field is a non-editable preview: tapping it navigates to store search instead
        // of accepting input here.
        Search(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = 14.dp),
            data = SearchData.NotEditable.Preview.NoScanButton(stringResource(id = R.string.lp_receive_method_enter_store_address)) {
                action(SelectOnMapEffect.Navigate.SearchStore)
            }
        )
        StoresFilters(state.storesState, action)
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun AddressCell(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    // This trailing chevron is shared by the Address and ManualEdit cells; a tap sends analytics
    // and then navigation, in that order.
    val end = CellBodyEnd.Icon(
        onClick = {
            action(SelectOnMapEffect.Analytics.SearchAddress)
            action(SelectOnMapEffect.Navigate.SearchAddress)
        },
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
        testTag = "ManualSearch"
    )

    // Each of the four cell states picks its own start, title and end slots; only Address and
    // ManualEdit expose the search chevron.
    when (state.addressCellState) {
        is AddressCellState.Address -> {
            val title = CellBodyCenter.Title(
                title = state.addressCellState.addressText,
                titleDoubleLine = true,
                testTag = "AddressOnMap"
            )
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = title,
                    bodyEnd = end,
                    enabled = true
                )
            )
        }
        is AddressCellState.SpecifyHouse -> {
            val title = CellBodyCenter.Title(
                title = state.addressCellState.addressText,
                titleDoubleLine = true
            )
            // The SpecifyHouse cell is disabled and its end slot ignores clicks, leaving the main
            // button as the only way on to address search.
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = title,
                    bodyEnd = CellBodyEnd.Empty(onClick = { /*do nothing*/ }),
                    enabled = false
                )
            )
        }
        // While loading, the cell shows a fixed "finding address" string instead of the state's
        // text, with a loader at the end.
        AddressCellState.Loading -> {
            val title = CellBodyCenter.Title(
                title = stringResource(id = R.string.lp_receive_method_finding_address),
                titleDoubleLine = true
            )
            val start = CellBodyStart.Empty
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = start,
                    bodyCenter = title,
                    bodyEnd = CellBodyEnd.Loader,
                    enabled = true
                )
            )
        }
        // Manual edit shows a red warning icon and a prompt to find the address by hand, and the
        // chevron leads to address search.
        AddressCellState.ManualEdit -> {
            val start = CellBodyStart.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_warning_24)
            ) { LocalAppColors.current.accentRed }
            val title = CellBodyCenter.Title(
                title = stringResource(id = R.string.lp_receive_method_find_the_address_manually),
                titleDoubleLine = true
            )
            Cells.Cell(
                parameters = CellBodyParameters(
                    bodyStart = start,
                    bodyCenter = title,
                    bodyEnd = end,
                    enabled = true
                )
            )
        }
    }
}

/**
 * Tabs appear only when the stores feature is on and no tab switch is forced; otherwise a headline
 * chosen by getHeaderForTab is shown between fixed spacers.
 */
@Composable
private fun AddressHeader(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    if (state.isStoresFeatureEnabled && !state.forceSwitchToTab) {
        ReceiveMethodsTabs(state, action)
    } else {
        Spacer(modifier = Modifier.height(28.dp))
        Texts.Headline(
            text = stringResource(id = getHeaderForTab(state)),
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .testTag("BottomSheetTitle")
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}

/**
 * Order matters: with the feature off, the delivery question wins even if isStoresTabSelected is
 * true. With the feature on, the stores tab gives "choose store" and the other tab gives "enter
 * delivery address".
 */
private fun getHeaderForTab(state: SelectOnMapViewState) = when {
    !state.isStoresFeatureEnabled -> R.string.lp_receive_method_where_to_deliver_an_order
    state.isStoresTabSelected -> R.string.lp_receive_method_choose_store
    else -> R.string.lp_receive_method_enter_your_delivery_address
}

/**
 * Zone picker: a close icon and a title, then the zone list, then a choose button.
 */
@Composable
private fun ReceiveMethodZone(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    Spacer(modifier = Modifier.height(36.dp))
    // The title's 64dp start padding keeps the text clear of the 24dp close icon, which sits at
    // largeSpacing from the start of the same box.
    Box(contentAlignment = Alignment.TopStart) {
        Icon(
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .size(24.dp)
                .align(Alignment.TopStart)
                .testTag("MissionCloseBottomSheet")
                .clickable { action(SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking) },
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = "",
            tint = LocalAppColors.current.mainPrimary
        )
        Texts.H3Bold(
            modifier = Modifier
                .padding(
                    start = 64.dp,
                    end = LocalAppDimens.current.largeSpacing
                )
                .testTag("MissionTitleBottomSheet"),
            text = stringResource(id = R.string.lp_receive_method_receive_methods)
        )
    }
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

    // With zoneStates null, no list is drawn but the choose button still appears. Items are read
    // by index, and each one is followed by a medium gap.
    state.zoneStates?.let { missions ->
        LazyColumn(
            modifier = Modifier.testTag("ReceiveMethodsContainer"),
            verticalArrangement = Arrangement.Center
        ) {
            items(count = missions.size) {
                val mission = missions[it]
                ReceiveMethodCell(mission, action)
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
            }
        }
    }

    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    // The button shows its loader while startSetZone is true. Its click sends
    // ConfirmReceiveMethod.Start without checking whether any zone is selected.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("ReceiveMethodsSelectButton"),
        text = stringResource(id = R.string.lp_receive_method_choose),
        isLoading = state.startSetZone,
        onClick = { action(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start) }
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

/**
 * Maps a mission icon to the cell's start slot: a local resource is painted directly, and a remote
 * URL is loaded asynchronously over the secondary background colour.
 */
@Composable
private fun Image(icon: SelectOnMapViewState.DeliveryMission.Icon): CellBodyStart = when (icon) {
    is SelectOnMapViewState.DeliveryMission.Icon.Local -> CellBodyStart.Image(
        painter = painterResource(icon.res)
    )
    is SelectOnMapViewState.DeliveryMission.Icon.Remote -> {
        CellBodyStart.SubcomposeAsyncImage(
            iconUrl = icon.url,
            iconBackground = { LocalAppColors.current.backgroundSecondary }
        )
    }
}

/**
 * One zone row: the icon, a two-colour title with a description below it, and a radio button or a
 * lock.
 */
@Composable
fun ReceiveMethodCell(
    mission: SelectOnMapViewState.DeliveryMission,
    action: (SelectOnMapEffect) -> Unit
) {
    val start = Image(mission.icon)
    // The title and time are joined by one space in separate colours, so the title "Courier" and
    // time "30 min" read "Courier 30 min" with the time in the secondary colour.
    val title = buildAnnotatedString {
        withStyle(SpanStyle(LocalAppColors.current.textPrimary)) {
            append(mission.title)
        }
        append(" ")
        withStyle(SpanStyle(LocalAppColors.current.textSecondary)) {
            append(mission.time)
        }
    }
    val center = CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle(
        annotatedTitle = title,
        subtitle = mission.description
    )
    // Active missions get a radio button that selects them by id. Inactive missions show a lock,
    // and the whole cell is disabled.
    val end = if (mission.isActive) {
        CellBodyEnd.RadioButton(
            onSelect = { action(SelectOnMapEffect.ReceiveMethod.SelectReceiveMethod(mission.id)) },
            enabled = mission.isActive,
            selected = mission.selected
        )
    } else {
        CellBodyEnd.Lock
    }
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = start,
            bodyCenter = center,
            bodyEnd = end,
            enabled = mission.isActive
        )
    )
}

/**
 * Chooses the sheet content from bottomSheetState.dataSet; each of the three data sets has its own
 * branch.
 */
@Composable
fun SheetContent(
    state: SelectOnMapViewState,
    action: (SelectOnMapEffect) -> Unit
) {
    when (state.bottomSheetState.dataSet) {
        BottomSheetDataSet.ADDRESS -> {
            // A non-null stock search state replaces the address picker entirely, even inside the
            // ADDRESS data set.
            if (state.storesState.searchStockViewState != null) {
                Stock(state, { effect -> action(effect) })
            } else {
                Address(state, action)
            }
        }
        BottomSheetDataSet.ZONES -> {
            ReceiveMethodZone(state, action)
        }
        BottomSheetDataSet.CART_CHANGE -> {
            // With no cart-change view state, this branch draws nothing and the sheet stays empty.
            if (state.changeCartBottomSheetViewState != null) {
                CartChangeContent(action, state.changeCartBottomSheetViewState)
            }
        }
    }
}
