/*
 * Draws a map screen for choosing a receive method: a map with overlaid buttons, plus a bottom
 * sheet. View-model state goes through its mapper into a view state. Every composable here reads
 * that one snapshot and reports user actions back as SelectOnMapEffect values through the single
 * effect receiver. The bottom sheet is driven from both ends: sheet state changes are reported as
 * effects, and each new view state moves the sheet to match its expanded flag. Two actions leave
 * the app screen through intents: the system settings page for this app and an external
 * terms-of-use page.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment.Companion.BottomStart
import androidx.compose.ui.Alignment.Companion.TopEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.ui.AddressMap
import com.torletor.platform.receivemethod.map.ui.MapPin
import com.torletor.platform.receivemethod.map.ui.SheetContent
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.FloatingButton
import com.torletor.uikit.components.Overlay
import kotlinx.coroutines.launch

val FAB_STORES_UNAUTHORISED_IDLE_PADDING = 344f
val FAB_STORES_SELECTED_UNAUTHORISED_IDLE_PADDING = 434f
val FAB_STORES_IDLE_PADDING = 294f

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SelectOnMapScreenContent(model: SelectOnMapViewModel) {
    // Kept in remember so the same function reference is passed to every child on each
    // recomposition.
    val effectReceiver = remember { model::effect }
    // System back is handled here and routed to the view model as a Navigate.Back effect.
    LifecycleFixedBackHandler { effectReceiver(SelectOnMapEffect.Navigate.Back) }

    val coroutineScope = rememberCoroutineScope()
    // The mapped flow is created once per composition and collected without an initial value, so
    // the map extension must yield a StateFlow, since only that overload of collectAsState takes
    // no initial value.
    val state by remember {
        model.stateFlow.map(
            scope = coroutineScope,
            mapper = model.stateToViewStateMapper
        )
    }.collectAsState()

    // Reports every sheet state change and forbids collapsing the sheet by gesture
    val bottomSheetState = rememberBottomSheetState(
        initialValue = BottomSheetValue.Collapsed,
        confirmStateChange = { actionValue ->
            effectReceiver(SelectOnMapEffect.BottomSheetStateChanged(actionValue == BottomSheetValue.Expanded))
            actionValue != BottomSheetValue.Collapsed
        }
    )
    // This scaffold state wraps the gesture-restricted sheet state above, so the same rules apply
    // inside the scaffold.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    BottomSheetScaffold(
        sheetContent = {
            if (!state.isMapLoaded) {
                // Until the map reports loaded, the sheet holds only a 1 dp empty box instead of
                // SheetContent.
                Box(Modifier.size(1.dp))
            } else{
                SheetContent(state, effectReceiver)
            }
        },
        scaffoldState = bottomSheetScaffoldState,
        floatingActionButton = {
            FloatingActionButton(state) { effectReceiver(SelectOnMapEffect.Map.MyLocation.Start)}
        },
        sheetShape = LocalAppShapes.current.bottomSheetShape,
        sheetPeekHeight = 0.dp,
        content = { paddingValues ->
            Box(Modifier.padding(paddingValues), contentAlignment = TopStart) {
                // Box children are drawn in order, so the map sits at the bottom and each later
                // child draws over it.
                AddressMap(state, effectReceiver)
                // The centre pin is shown only when the stores tab is not selected.
                if (!state.isStoresTabSelected) {
                    MapPin(state)
                }
                AuthButton(state) { effectReceiver(SelectOnMapEffect.Navigate.Auth) }
                BackButton(state) { effectReceiver(SelectOnMapEffect.Navigate.Back) }
                NavigateToAppSettingsAlertDialog(state) {
                    effectReceiver(SelectOnMapEffect.NavigateToAppSettingsDialog.Dismiss)
                }
                TermsOfUseButton()
                // Drawn last, so while delivery zones are shown it covers everything above;
                // tapping it cancels receive method picking.
                if(state.deliveryZonesOverlayVisible) Overlay { effectReceiver(SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking) }
            }
        }
    )

    // Placed after the scaffold so it can use the scaffold state created in this call.
    BottomSheetLaunchedEffect(state, bottomSheetScaffoldState)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLaunchedEffect(
    state: SelectOnMapViewState,
    bottomSheetScaffoldState: BottomSheetScaffoldState
) {
    // Keyed on the whole view state, so any new state restarts the effect, cancels a running sheet
    // animation and issues a new one.
    LaunchedEffect(state) {
        when {
            // The two branches cover both values of the flag: an expanded view state calls
            // expand(), and any other calls collapse().
            state.bottomSheetState.isExpanded -> launch {
                bottomSheetScaffoldState.bottomSheetState.expand()
            }
            state.bottomSheetState.isExpanded.not() -> launch {
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        }
    }
}

@Composable
private fun FloatingActionButton(
    state: SelectOnMapViewState,
    navigateToMyLocation: () -> Unit
) {
    if (state.isMyLocationButtonVisible) {
        MyLocationButton(navigateToMyLocation)
    } else {
        // An empty box fills the FAB slot when the location button is hidden.
        Box(contentAlignment = TopStart) {}
    }
}

@Composable
fun MyLocationButton(action: () -> Unit) {
    FloatingButton(
        modifier = Modifier.testTag("MyLocationButton"),
        icon = R.drawable.lp_core_uikit_ic_geo_24,
        onClick = { action() }
    )
}

@Composable
private fun NavigateToAppSettingsAlertDialog(
    state: SelectOnMapViewState,
    closeDialog: () -> Unit
) {
    // The dialog is composed only while this flag is set. Outside taps, the dismiss button and the
    // confirm button all report Dismiss through closeDialog.
    if (state.isNavigateToAppSettingsDialogShown) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { closeDialog() },
            confirmButton = { TextButton(onClick = { navigateToAppSettings(context); closeDialog() }) {} },
            dismissButton = { TextButton(onClick = { closeDialog() }) {} },
            title = {},
            text = {}
        )
    }
}

@Composable
private fun BoxScope.AuthButton(
    state: SelectOnMapViewState,
    navigateToAuth: () -> Unit
) {
    // The top-right sign-in button appears only when auth is visible and the state does not place
    // it in the bottom sheet.
    if (state.isAuthButtonVisible && state.isAuthButtonInBottomSheet.not()) {
        FloatingButton(
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .align(TopEnd)
                .testTag("AuthButton"),
            title = stringResource(R.string.lp_receive_method_sign_in),
            onClick = { navigateToAuth() }
        )
    }
}

@Composable
private fun BoxScope.BackButton(
    state: SelectOnMapViewState,
    navigateBack: () -> Unit
) {
    // Aligned top-left with the same large spacing as the auth button, which keeps the two on
    // opposite corners.
    if (state.isBackButtonVisible) {
        FloatingButton(
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .align(TopStart)
                .testTag("BackButton"),
            icon = R.drawable.lp_core_uikit_ic_chevron_left_24,
            onClick = { navigateBack() }
        )
    }
}

@Composable
private fun BoxScope.TermsOfUseButton() {
    // The context and a view intent for the terms page are built on every composition of this
    // icon.
    val context = LocalContext.current
    val termsOfUseUrl = "https://yandex.ru/legal/maps_termsofuse"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termsOfUseUrl))

    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_stroke_24),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 106.dp)
            .align(BottomStart)
            .clickable { context.startActivity(intent) },
        tint = LocalAppColors.current.textPrimary
    )
}

/**
 * Opens the system details page of this app, identified by a package-scheme URI built from the
 * context's package name.
 */
private fun navigateToAppSettings(context: Context) {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the given context is not an
        // Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(this)
    }
}
