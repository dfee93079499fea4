/*
 * Renders the "my addresses" screen from a view state and sends user actions back as
 * MyAddressesEffect values. MyAddressesScreenContent maps the view model's state flow to a
 * view-state flow, collects it, and hands the current value and the model's effect function to
 * MyAddressesScreen. That function picks either the full-screen error layout or the loaded layout.
 * The loaded layout draws tabs, then the address list when tab index 0 is selected and the store
 * list otherwise, with a loader and a delete dialog drawn on top. Rows and buttons hold no state
 * of their own; they only emit effects, and what they show comes from the next view state.
 */
package com.torletor.platform.receivemethod.myaddresses.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.receivemethod.myaddresses.Address
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewState
import com.torletor.platform.receivemethod.myaddresses.SetUserStoreStart
import com.torletor.platform.receivemethod.myaddresses.Store
import com.torletor.platform.receivemethod.myaddresses.TabsViewState
import com.torletor.platform.receivemethod.zoneshops.resolveGbStoreRowLabelTextColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Tabs

/**
 * Builds one cell for an address. Existing entries get a radio button, a title with an optional
 * subtitle, and an Edit or Lock end slot. New entries get an empty start slot and a plus icon that
 * asks to open the map chooser. isActive drives each interactive part's enabled flag and the
 * cell's own flag, so the whole row stops responding when isActive is false.
 */
@Composable
fun AddressRow(
    address: Address,
    isActive: Boolean,
    isEnabled: Boolean,
    function: (MyAddressesEffect) -> Unit,
) {
    when (address) {
        is Address.Existing -> {
            // An empty subtitle picks the one-line title, so no blank second line is drawn. For
            // example, subtitle "" gives Title, while a non-empty subtitle gives TitleWithSubtitle
            // with both test tags.
            val title =
                when (address.subtitle.isEmpty()) {
                    true ->
                        CellBodyCenter.Title(
                            title = address.title,
                            testTag = "Address",
                        )

                    false ->
                        CellBodyCenter.Subtitled.TitleWithSubtitle(
                            title = address.title,
                            testTagTitle = "Address",
                            testTagSubtitle = "AddressInfo",
                            subtitle = address.subtitle,
                        )
                }
            val action =
                when (address.action) {
                    // Edit passes the address id so navigation knows which address to open. It is
                    // disabled together with the row when isActive is false.
                    Address.Existing.Action.Edit ->
                        CellBodyEnd.Edit(
                            onClick = { function(MyAddressesEffect.Navigate.EditAddress(address.id)) },
                            testTag = "EditAddress",
                            enabled = isActive,
                        )

                    // Locked shows a lock with no click handler, so a locked address offers no
                    // edit action from this row.
                    Address.Existing.Action.Locked -> CellBodyEnd.Lock
                }
            // Tapping the radio button only emits SelectAddress. The checked mark comes from
            // address.isChecked in the next state, not from local state.
            val start =
                CellBodyStart
                    .RadioButton(
                        onSelect = { function(MyAddressesEffect.SelectAddress(address.id)) },
                        enabled = isActive,
                        selected = address.isChecked,
                    )
            Cells.Cell(parameters = CellBodyParameters(start, title, action, isActive))
        }

        is Address.New -> {
            val action =
                CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                    onClick = { function(MyAddressesEffect.Navigate.ChooseAddressOnMap) },
                    enabled = isActive,
                    testTag = "AddNewAddressIcon",
                )
            // A New entry's title is nullable, and orEmpty turns null into an empty title instead
            // of passing null to the cell.
            val title =
                CellBodyCenter.Title(
                    title = address.title.orEmpty(),
                    testTag = "AddNewAddress",
                )
            Cells.Cell(
                parameters =
                    CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = title,
                        bodyEnd = action,
                        enabled = isActive,
                    ),
            )
        }
    }
}

/**
 * Shows either the empty-state screen or the list, followed by an optional notice and the Done
 * button. The list takes weight 1f inside the column, so it fills only the space left over and the
 * notice and button stay visible below it.
 */
@Composable
fun ColumnScope.Addresses(
    state: MyAddressesViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    val addressesViewState = state.addressesViewState
    if (addressesViewState.isEmptyStateShow) {
        DrawAddressesEmptyState(onEffect)
    } else {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .weight(weight = 1f)
                    .testTag("AddressesContainer"),
            verticalArrangement = Arrangement.Top,
        ) {
            // isActive is the inverse of isButtonLoading. While the Done button is loading,
            // isButtonLoading is true, so every row gets isActive false and stops emitting select
            // and edit effects.
            items(addressesViewState.addresses) { address ->
                AddressRow(
                    address = address,
                    isActive = !addressesViewState.isButtonLoading,
                    isEnabled = !state.isStartFromCheckout,
                    function = onEffect,
                )
            }
        }
        // The notice appears only when the screen was opened from checkout and the address list
        // has finished loading.
        if (state.isStartFromCheckout && !state.addressesViewState.isListLoading) {
            NonClickArea(
                modifier =
                    Modifier
                        .testTag("NonClickArea")
                        .padding(all = LocalAppDimens.current.largeSpacing),
                text = stringResource(id = R.string.lp_receive_method_add_new_address_you_can),
            )
        }
        // The Done button is hidden while the list loads. Tapping it emits SetUserAddress.Start,
        // and the button shows its own progress from isButtonLoading.
        if (!addressesViewState.isListLoading) {
            Buttons.PrimaryButton(
                modifier =
                    Modifier
                        .testTag("ButtonDone")
                        .padding(
                            start = LocalAppDimens.current.largeSpacing,
                            end = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.largeSpacing,
                        ),
                text = stringResource(id = R.string.lp_receive_method_done),
                onClick = { onEffect(MyAddressesEffect.SetUserAddress.Start) },
                isLoading = addressesViewState.isButtonLoading,
            )
        }
    }
}

/**
 * The address and store empty states differ only in their strings. Both buttons emit
 * Navigate.ChooseAddressOnMap, so an empty store list also leads to the map chooser.
 */
@Composable
fun DrawAddressesEmptyState(onEffect: (MyAddressesEffect) -> Unit) {
    ErrorScreen(
        painter = painterResource(id = PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder),
        title = stringResource(id = R.string.lp_receive_method_address_emptystate_title),
        subtitle = stringResource(id = R.string.lp_receive_method_address_emptystate_subtitle),
        buttonText = stringResource(id = R.string.lp_receive_method_address_emptystate_button),
        isLoading = false,
        onAction = { onEffect(MyAddressesEffect.Navigate.ChooseAddressOnMap) },
    )
}

@Composable
fun DrawStoresEmptyState(onEffect: (MyAddressesEffect) -> Unit) {
    ErrorScreen(
        painter = painterResource(id = PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder),
        title = stringResource(id = R.string.lp_receive_method_stores_emptystate_title),
        subtitle = stringResource(id = R.string.lp_receive_method_stores_emptystate_subtitle),
        buttonText = stringResource(id = R.string.lp_receive_method_stores_emptystate_button),
        isLoading = false,
        onAction = { onEffect(MyAddressesEffect.Navigate.ChooseAddressOnMap) },
    )
}

/**
 * Returns before drawing anything when isShow is false, so LoadedScreenContent can call it
 * unconditionally.
 */
@Composable
fun DrawTabs(
    state: TabsViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    if (!state.isShow) return

    // A tab click emits the analytics effect before SelectTab, so the tracking effect is always
    // sent first. The highlight follows selectedIndex from the next state. Each tab's content is
    // drawn by invoking MyAddressesScreenContentLambda13 with this scope and the tab.
    Tabs(
        modifier =
            Modifier
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing,
                ).testTag("AddressesTabs"),
        list = state.tabs,
        selectedIndex = state.selectedIndex,
        onTabClick = { index ->
            onEffect(MyAddressesEffect.Analytics.SelectTab(index))
            onEffect(MyAddressesEffect.SelectTab(index))
        },
        content = { tab -> MyAddressesScreenContentLambda13().invoke(this, tab) },
    )
}

/**
 * Used in place of the normal content when fullscreenError.showsFullscreenError is set. It keeps a
 * back app bar so the user can still leave the screen.
 */
@Composable
fun BoxScope.FullscreenErrorContent(
    state: MyAddressesViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize(fraction = 1f),
    ) {
        LentaAppBar(
            title = stringResource(id = R.string.lp_receive_method_my_addresses),
            navigationAction = NavigationAction.Back(onBackClick = { onEffect(MyAddressesEffect.Navigate.Back) }),
        )

        val fullscreenError = state.fullscreenError
        // A null title or subtitle falls back to an empty string. The button emits
        // LoadAddresses.StartUserAddresses and shows loading while the address list's
        // isListLoading is true.
        ErrorScreen(
            title = fullscreenError.title ?: "",
            subtitle = fullscreenError.subtitle ?: "",
            buttonText = stringResource(id = R.string.lp_receive_method_update),
            isLoading = state.addressesViewState.isListLoading,
            onAction = { onEffect(MyAddressesEffect.LoadAddresses.StartUserAddresses) },
        )
    }
}

/**
 * The column is aligned to the top of the enclosing Box. The spinner and the dialog are placed
 * after it in the same Box, so they are drawn over the column.
 */
@Composable
fun BoxScope.LoadedScreenContent(
    state: MyAddressesViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize(fraction = 1f),
    ) {
        CustomTitleAppBar(
            title = {
                Text(text = stringResource(id = R.string.lp_receive_method_my_addresses))
            },
            navigationAction = NavigationAction.Back(onBackClick = { onEffect(MyAddressesEffect.Navigate.Back) }),
        )
        DrawTabs(
            state = state.tabsState,
            onEffect = onEffect,
        )
        // Index 0 shows addresses; every other index, not only 1, shows stores.
        if (state.tabsState.selectedIndex == 0) {
            Addresses(state, onEffect)
        } else {
            Stores(state, onEffect)
        }
    }
    // The spinner is controlled by the address list's loading flag, and it shows on either tab.
    if (state.addressesViewState.isListLoading) {
        CircularProgressIndicator(
            modifier =
                Modifier
                    .size(
                        LocalAppDimens.current.buttonLoaderSize,
                    ).align(alignment = Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
    // Confirming emits DeleteStore.Start. Cancelling emits DialogState with false and a null store
    // id to hide the dialog.
    if (state.storesViewState.deleteDialogViewState.isShow) {
        DeleteStoreDialog(
            click = { onEffect(MyAddressesEffect.DeleteStore.Start) },
            cancel = { onEffect(MyAddressesEffect.DeleteStore.DialogState(false, null)) },
        )
    }
}

/**
 * Chooses a layout from showsFullscreenError alone. While the error is shown, the loaded layout,
 * with its tabs, lists and dialog, is not composed at all.
 */
@Composable
fun MyAddressesScreen(
    state: MyAddressesViewState,
    function: (MyAddressesEffect) -> Unit,
) {
    UIKitTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            if (state.fullscreenError.showsFullscreenError) {
                FullscreenErrorContent(state, function)
            } else {
                LoadedScreenContent(state, function)
            }
        }
    }
}

@Composable
fun MyAddressesScreenContent(model: MyAddressesViewModel) {
    // remember keeps the same function reference across recompositions, so the lambdas built from
    // it below are not handed a new reference each time.
    val effect = remember { model::effect }
    val coroutineScope = rememberCoroutineScope()
    // The mapped flow is built once, with the composition's coroutine scope and the model's
    // mapper. Without remember, a new mapping would be created on every recomposition.
    val viewState =
        remember {
            model.stateFlow.map(
                scope = coroutineScope,
                mapper = model.stateToViewStateMapper,
            )
        }
    // collectAsState recomposes the screen each time the mapped flow emits a new view state.
    MyAddressesScreen(
        viewState.collectAsState().value,
        effect,
    )
}

/**
 * For an existing store, the end slot has three cases. From checkout (isSelected true), it is an
 * empty slot whose click does nothing. If id equals the store's id, it is a loader. Otherwise it
 * is a delete icon. For example, with isSelected false, id "42" and store.id "42", the row shows
 * the loader.
 */
@Composable
fun StoreRow(
    store: Store,
    isActive: Boolean,
    isSelected: Boolean,
    id: String,
    function: (MyAddressesEffect) -> Unit,
    isEnabled: Boolean,
) {
    when (store) {
        is Store.Existing -> {
            val action =
                if (isSelected) {
                    CellBodyEnd.Empty(
                        onClick = {},
                    )
                } else {
                    // The tint and the enabled flag follow the same rule: the primary colour and a
                    // working click only when the row is active and the store is not Locked. For
                    // example, a Locked store with isActive true gets mainDisable and a disabled
                    // icon.
                    val deleteIconTint =
                        if (isActive && store.action !=
                            Store.Existing.Action.Locked
                        ) {
                            LocalAppColors.current.mainPrimary
                        } else {
                            LocalAppColors.current.mainDisable
                        }
                    // The delete icon emits DialogState with true and this store's id, which opens
                    // the confirmation dialog drawn in LoadedScreenContent.
                    when (id == store.id) {
                        true -> CellBodyEnd.Loader
                        false ->
                            CellBodyEnd.Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_delete_24),
                                onClick = { function(MyAddressesEffect.DeleteStore.DialogState(true, store.id)) },
                                enabled = isActive && store.action !=
                                    Store.Existing.Action.Locked,
                                tint = { deleteIconTint },
                            )
                    }
                }
            // Label text colours are resolved from the store's ARGB label values and its
            // useGbColors flag. textPrimary and textTertiary are passed as the transparent and
            // resting colours.
            val subtitleColors =
                resolveGbStoreRowLabelTextColors(
                    labelArgb = store.labelColor,
                    secondLabelArgb = store.secondLabelColor,
                    isMarketTypeParams = store.useGbColors,
                    transparentColor = LocalAppColors.current.textPrimary,
                    restingColor = LocalAppColors.current.textTertiary,
                )
            // Label colours become Color only when present, so a null ARGB value stays null. A
            // null subtitle becomes an empty string.
            val title =
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = store.title,
                    labelTextColor =
                        subtitleColors.labelTextColor,
                    secondLabelTextColor = subtitleColors.secondLabelTextColor,
                    useGbColors = store.useGbColors,
                    testTagTitle = "StoreAddress",
                    testTagSubtitle = "StoreAddressInfo",
                    subtitle = store.subtitle.orEmpty(),
                    label = store.label,
                    labelColor = store.labelColor?.let { Color(it) },
                    secondLabel = store.secondLabel,
                    secondLabelColor = store.secondLabelColor?.let { Color(it) },
                    labelsSpacing = LocalAppDimens.current.smallSpacing,
                )

            // As with addresses, selection only emits SelectStore. The checked state comes from
            // store.isChecked.
            val start =
                CellBodyStart.RadioButton(
                    onSelect = { function(MyAddressesEffect.SelectStore(store.id)) },
                    enabled = isActive,
                    selected = store.isChecked,
                )
            Cells.Cell(
                parameters = CellBodyParameters(start, title, action, isActive),
            )
        }

        is Store.New -> {
            val action =
                CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                    onClick = { function(MyAddressesEffect.Navigate.ChooseAddressOnMap) },
                    enabled = isActive,
                )
            // A null title becomes empty. This cell sets no test tags, unlike the New address
            // cell.
            val title = CellBodyCenter.Title(title = store.title.orEmpty())
            Cells.Cell(parameters = CellBodyParameters(CellBodyStart.Empty, title, action, isActive))
        }
    }
}

/**
 * Mirrors Addresses for stores, with three differences. Done emits SetUserStoreStart, the Done
 * button is drawn even while loading, and the checkout notice is gated on the address list's
 * loading flag.
 */
@Composable
fun ColumnScope.Stores(
    state: MyAddressesViewState,
    onEffect: (MyAddressesEffect) -> Unit,
) {
    val storesViewState = state.storesViewState
    if (storesViewState.isEmptystateShow) {
        DrawStoresEmptyState(onEffect)
    } else {
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .weight(weight = 1f)
                    .testTag("StoresContainer"),
            verticalArrangement = Arrangement.Top,
        ) {
            // Every row receives storeIdForDelete, and only the row whose id matches it shows the
            // loader in place of its delete icon.
            items(storesViewState.stores) { store ->
                StoreRow(
                    store = store,
                    isActive = !storesViewState.isButtonLoading,
                    isSelected = state.isStartFromCheckout,
                    id = storesViewState.storeIdForDelete,
                    function = onEffect,
                    isEnabled = !state.isStartFromCheckout,
                )
            }
        }
        if (state.isStartFromCheckout && !state.addressesViewState.isListLoading) {
            NonClickArea(
                modifier =
                    Modifier
                        .testTag("NonClickArea")
                        .padding(all = LocalAppDimens.current.largeSpacing),
                text = stringResource(id = R.string.lp_receive_method_add_new_address_you_can),
            )
        }
        // No loading check wraps this button, so it stays on screen whenever the store list is
        // shown, and isButtonLoading only switches it to its progress state.
        Buttons.PrimaryButton(
            modifier =
                Modifier
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        bottom = LocalAppDimens.current.largeSpacing,
                    ).testTag("ButtonDone"),
            text = stringResource(id = R.string.lp_receive_method_done),
            onClick = { onEffect(SetUserStoreStart) },
            isLoading = storesViewState.isButtonLoading,
        )
    }
}
