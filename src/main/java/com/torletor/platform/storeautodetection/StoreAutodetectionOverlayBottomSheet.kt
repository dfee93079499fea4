/*
 * Shows a store-autodetection bottom sheet over the screen, driven by a view model built from an
 * application-level component. The view state decides whether the sheet is requested, what address
 * and market label it shows, and whether confirmation is loading. Every user action and sheet
 * visibility change becomes a StoreAutodetectionEffect sent to the view model's interactor. The
 * content composable turns sheet state changes into dismiss or shown events, and the body renders
 * a store card, a subtitle and two buttons that ignore taps while confirmation is loading.
 */
package com.torletor.platform.storeautodetection

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetCloseSelection
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts

@Composable
fun StoreAutodetectionOverlayBottomSheet(isEnabled: Boolean) {
    // The cast throws if the application context is not an Application, and getComponent needs
    // that Application receiver.
    val applicationContext = LocalContext.current.applicationContext as Application

    // Keyed on the application context, so the component lookup repeats only if that context
    // changes.
    val storeAutodetectionApi = remember(applicationContext) {
        applicationContext.getComponent(StoreAutodetectionApi::class.java)
    }
    // Remembered without keys, so the factory keeps the API obtained in the first composition for
    // the life of this composition.
    val storeAutodetectionViewModelFactory = remember {
        StoreAutodetectionViewModelFactory(
            factory = storeAutodetectionApi.overlayComponent,
        )
    }

    // viewModel returns the instance already held by the current ViewModelStoreOwner, and the
    // factory is used only when none exists yet.
    val storeAutodetectionViewModel = viewModel(
        modelClass = StoreAutodetectionViewModel::class,
        factory = storeAutodetectionViewModelFactory,
    )
    // Each emission of viewStateFlow triggers recomposition, and the lambdas below read
    // state.value at that time.
    val state = storeAutodetectionViewModel.viewStateFlow.collectAsState()
    // Remembered once, so the same callback instance is passed on every recomposition and always
    // targets the first view model obtained.
    val onEffect: (StoreAutodetectionEffect) -> Unit = remember {
        { effect -> storeAutodetectionViewModel.interactor.effect(effect) }
    }

    // The sheet is requested only when both flags are true; for example, isShow true with
    // isEnabled false keeps it hidden. A swipe to hidden is reported as SWIPE, and the close
    // button as CLOSE.
    OverlayBottomSheetEffect(state.value.isShow && isEnabled) { sheetState ->
        StoreAutodetectionBottomSheetContent(
            addressShort = state.value.addressShort,
            marketType = state.value.marketType,
            isConfirmLoading = state.value.isConfirmLoading,
            bottomSheetState = sheetState,
            onConfirm = { onEffect(StoreAutodetectionEffect.Confirm) },
            onChange = { onEffect(StoreAutodetectionEffect.Change) },
            onDismiss = { onEffect(StoreAutodetectionEffect.Dismiss(StoreAutodetectionSheetCloseSelection.SWIPE)) },
            onCloseClick = { onEffect(StoreAutodetectionEffect.Dismiss(StoreAutodetectionSheetCloseSelection.CLOSE)) },
            onShown = { onEffect(StoreAutodetectionEffect.Analytic.SheetShown) }
        )
    }
}

@Composable
fun StoreAutodetectionBottomSheetContent(
    addressShort: String,
    marketType: String,
    isConfirmLoading: Boolean,
    bottomSheetState: ModalBottomSheetState,
    onConfirm: () -> Unit,
    onChange: () -> Unit,
    onDismiss: () -> Unit,
    onCloseClick: () -> Unit,
    onShown: () -> Unit,
) {
    // Runs on changes of the sheet's current value: Hidden reports a dismissal, and any other
    // value reports the sheet as shown.
    SkipFirstLaunchEffect(bottomSheetState.currentValue) {
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> onDismiss()
            else -> onShown()
        }
    }
    // The body lambda captures this call's parameters, so a recomposition with new state builds
    // new sheet data.
    val bottomSheetData = BottomSheetData(
        title = stringResource(R.string.lp_store_autodetection_sheet_title),
        content = {
            StoreAutodetectionSheetBody(
                addressShort = addressShort,
                marketType = marketType,
                isConfirmLoading = isConfirmLoading,
                onConfirm = onConfirm,
                onChange = onChange,
            )
        },
    )
    // The same sheet state is handed to the kit, so the effect above sees the transitions it
    // makes, including closing by swipe.
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = { onCloseClick() },
        sheetState = bottomSheetState,
    ) {
    }
}

@Composable
fun StoreAutodetectionSheetBody(
    addressShort: String,
    marketType: String,
    isConfirmLoading: Boolean,
    onConfirm: () -> Unit,
    onChange: () -> Unit,
) {
    // The raw market type string is mapped to a MarketType, whose attributes supply the label's
    // text and background color resources.
    val storeAttributes = getStoreAttributes(MarketType.getType(marketType))
    // The outer padding sits outside the background, giving side margins, and the inner padding
    // sits inside it, spacing the content from the card edge.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = Theme.dimens.largeSpacing)
        .background(color = Theme.colors.backgroundSecondary, shape = Theme.shapes.cardShape)
        .padding(Theme.dimens.largeSpacing)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Label(
                text = stringResource(storeAttributes.title),
                size = LabelSize.SMALL,
                modifier = Modifier.testTag("LabelCenter"),
                backgroundColor = colorResource(storeAttributes.titleBackground),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // With both min and max lines set to 2, the card keeps the same height for one-line
            // addresses, and longer addresses are cut off at two lines.
            Texts.BodyMedium(
                text = addressShort,
                modifier = Modifier.padding(end = Theme.dimens.largeSpacing),
                maxLines = 2,
                minLines = 2,
            )
        }
    }

    // These siblings follow the card without a container of their own, so their vertical order
    // depends on the layout that hosts the sheet content.
    Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
    Texts.BodyMedium(
        text = stringResource(R.string.lp_store_autodetection_sheet_subtitle),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(bottom = Theme.dimens.largeSpacing),
        color = Theme.colors.textPrimary,
    )

    Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))

    Buttons.SecondaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing),
        text = stringResource(R.string.lp_store_autodetection_sheet_confirm),
        isLoading = isConfirmLoading,
        onClick = {
            if (!isConfirmLoading) {
                onConfirm()
            }
        },
    )

    Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
    Buttons.SecondaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing),
        text = stringResource(R.string.lp_store_autodetection_sheet_change),
        onClick = {
            // Changing the store is ignored while the confirmation is in progress
            if (!isConfirmLoading) {
                onChange()
            }
        },
    )

    Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
}
