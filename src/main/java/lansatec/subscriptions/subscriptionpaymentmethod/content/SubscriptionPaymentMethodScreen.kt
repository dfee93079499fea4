/*
 * Shows the list of saved payment bindings for a subscription, reading a view state flow from the
 * view model and sending every user action back as a store effect. The screen keeps a modal bottom
 * sheet and the state's isAddMethodSheetShown flag in step in both directions, and it hides or
 * restores the tab bar as the sheet opens and closes. The body picks a full-screen error, an empty
 * placeholder or a lazy list of loading rows or bindings. App bar actions and each row's trailing
 * control change with edit mode, so the same bindings can be selected in normal mode and deleted
 * in edit mode.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import lansatec.subscriptions.buysubscription.view.loading.loadingPaymentServiceContent
import lansatec.subscriptions.buysubscription.view.loading.loadingPaymentServiceIndexedContent

@Composable
internal fun SubscriptionPaymentMethodScreen(
    model: SubscriptionPaymentMethodViewModel,
) {
    // collectAsState keeps returning the same State holder across recompositions, so keying
    // remember on it below builds the back action once instead of on every state change.
    val state = model.viewState.collectAsState()
    val screenViewState = state.value
    // The sheet always starts hidden; after that it is only opened or closed by the two effects
    // below, driven by the view state.
    val paymentBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    val onEffect = model::effect

    LifecycleFixedBackHandler(
        onBack = remember(state) { subscriptionPaymentMethodBackAction(onEffect, state) }
    )

    // Restarts whenever the flag flips. On true the tab bar is hidden before show() suspends
    // through the opening animation; on false hide() runs only if the sheet is visible, so an
    // already hidden sheet is not animated again.
    LaunchedEffect(screenViewState.isAddMethodSheetShown) {
        if (screenViewState.isAddMethodSheetShown) {
            onEffect(SubscriptionPaymentMethodStore.Effect.ActionBarNavigation.HideTabBar)
            paymentBottomSheetState.show()
        } else {
            if (paymentBottomSheetState.isVisible) {
                paymentBottomSheetState.hide()
            }
        }
    }

    // Covers the opposite direction, where the user closes the sheet by swipe, scrim tap or back.
    // Once the sheet settles at Hidden the tab bar returns, and if the state still says the sheet
    // is shown, HideAddMethodSheet is sent so the state matches the screen. The check also runs on
    // first composition, because the sheet starts Hidden, so ShowTabBar is emitted on entry.
    LaunchedEffect(paymentBottomSheetState.currentValue) {
        if (paymentBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect(SubscriptionPaymentMethodStore.Effect.ActionBarNavigation.ShowTabBar)
            if (screenViewState.isAddMethodSheetShown) {
                onEffect(SubscriptionPaymentMethodStore.Effect.HideAddMethodSheet)
            }
        }
    }

    UIKitTheme(false) {
        SubscriptionPaymentMethodBackground(model, paymentBottomSheetState, state, onEffect)
    }
}

@Composable
internal fun AppBar(
    viewState: SubscriptionPaymentMethodViewState,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onReadyClick: () -> Unit,
) {
    LentaAppBar(
        navigationAction = NavigationAction.Back(onBackClick = onBackClick),
        title = stringResource(id = R.string.new_subscription_payment_method_title),
        actions = {
            AppBarActions(
                viewState = viewState,
                onEditClick = onEditClick,
                onReadyClick = onReadyClick,
            )
        },
    )
}

@Composable
internal fun AppBarActions(
    viewState: SubscriptionPaymentMethodViewState,
    onEditClick: () -> Unit,
    onReadyClick: () -> Unit,
) {
    // Returning early emits nothing, which leaves the app bar's action slot empty.
    if (!viewState.isEditButtonVisible) return

    val isContentBlocked = viewState.isContentBlocked
    // Outside edit mode the "change" label is greyed out and unclickable while content is blocked.
    // In edit mode the "ready" label takes its colour and clickability from isReadyEnabled alone.
    if (!viewState.isEditMode) {
        Texts.Footnote1SemiBold(
            text = stringResource(id = R.string.subscription_management_change),
            color = if (isContentBlocked) {
                LocalAppColors.current.mainDisable
            } else {
                LocalAppColors.current.mainPrimary
            },
            modifier = Modifier
                .testTag("EditPaymentMethod")
                .padding(
                    end = LocalAppDimens.current.largeSpacing,
                )
                .clickable(enabled = !isContentBlocked, onClick = onEditClick)
        )
    } else {
        Texts.Footnote1SemiBold(
            text = stringResource(id = R.string.subscription_payment_methods_ready),
            color = if (viewState.isReadyEnabled) {
                LocalAppColors.current.mainPrimary
            } else {
                LocalAppColors.current.mainDisable
            },
            modifier = Modifier
                .testTag("ReadyPaymentMethod")
                .padding(
                    end = LocalAppDimens.current.largeSpacing,
                )
                .clickable(
                    enabled = viewState.isReadyEnabled,
                    onClick = onReadyClick,
                )
        )
    }
}

@Composable
internal fun ScreenBody(
    state: SubscriptionPaymentMethodViewState,
    onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit,
) {
    // The branch order sets the priority: a full-screen error wins over the empty state, and the
    // empty state wins over the list. A state that is both in error and empty shows only the
    // error.
    when {
        state.isFullscreenError -> {
            // The refresh button sends GetPaymentMethods.Load to fetch again; isErrorLoading shows
            // progress on the error screen while that request runs.
            ErrorScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("FullscreenError"),
                title = state.errorTitle,
                subtitle = state.errorSubtitle,
                buttonText = stringResource(id = R.string.refresh),
                isLoading = state.isErrorLoading,
                onAction = remember {
                    {
                        onEffect.invoke(
                            SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Load
                        )
                    }
                }
            )
        }

        state.isEmpty -> {
            EmptyContent(
                onAddClick = remember {
                    {
                        onEffect.invoke(SubscriptionPaymentMethodStore.Effect.ShowAddMethodSheet)
                    }
                }
            )
        }

        else -> {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) lets the list take all the height the Column has left.
                LazyColumn(modifier = Modifier.weight(1f), content = {
                    if (state.isContentLoading) {
                        // While loading, the list shows one header placeholder followed by three
                        // indexed placeholders, which stand in for the title and the binding rows.
                        item(content = loadingPaymentServiceContent)
                        items(3, itemContent = loadingPaymentServiceIndexedContent)
                    } else if (state.isSuccess) {
                        // The title comes before the bindings, each keyed by its id so rows keep
                        // their identity when the list changes. LazyColumn requires unique keys,
                        // so two bindings with the same id would fail at layout.
                        item(content = linkedAccountsTitle)
                        items(
                            items = state.bindings,
                            key = { it.id }
                        ) { item ->
                            BindingRow(
                                item = item,
                                isEditMode = state.isEditMode,
                                onSelect = remember(state, onEffect) { newMethodSelectedAction(state, onEffect) },
                                onDelete = remember(onEffect) { RemoveDialogShowLambda(onEffect) },
                            )
                        }
                    }

                    if (!state.isEditMode) {
                        // The add row is added after the loading or success content, and also when
                        // neither applies, in which case it is the list's only row. It is left out
                        // in edit mode so that mode offers only deletion.
                        item {
                            AddPaymentMethodRow {
                                onEffect(SubscriptionPaymentMethodStore.Effect.ShowAddMethodSheet)
                            }
                        }
                    }
                })
            }
        }
    }
}

@Composable
internal fun BindingRow(
    item: SubscriptionPaymentMethodViewState.BindingItem,
    isEditMode: Boolean,
    onSelect: (String, Int) -> Unit,
    onDelete: (String, Int) -> Unit,
) {
    val isSelected = item.isSelected

    // The first matching case wins: loader, then delete icon, then radio button. For example, a
    // binding with showLoader set in edit mode shows only the loader, with no delete icon.
    val end: CellBodyEnd = when {
        item.showLoader -> CellBodyEnd.Loader
        isEditMode -> CellBodyEnd.Icon(
            painter = painterResource(R.drawable.lp_cart_ic_payment_delete),
            enabled = true,
            onClick = remember(item, onDelete) {
                { onDelete(item.id, item.paymentTypeId) }
            }
        )

        else -> CellBodyEnd.RadioButton(
            onSelect = remember(item, onSelect) {
                { onSelect(item.id, item.paymentTypeId) }
            },
            enabled = true,
            selected = isSelected,
        )
    }

    // The row is disabled in edit mode, when it is already selected and while its loader runs. The
    // click lambda repeats the first two checks, so a tap on the selected binding never sends a
    // second selection.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = item.iconRes),
                imageSize = 32.dp,
            ),
            bodyCenter = CellBodyCenter.Title(
                title = item.title,
            ),
            bodyEnd = end,
        ),
        onClick = remember(item, isEditMode, onSelect) {
            {
                if (!item.isSelected && !isEditMode) {
                    onSelect(item.id, item.paymentTypeId)
                }
            }
        },
        enabledOverride = !isEditMode && !isSelected && !item.showLoader,
    )
}

@Composable
internal fun AddPaymentMethodRow(
    onClick: () -> Unit
) {
    val title = stringResource(id = R.string.add_payment_method)
    // The whole row and its trailing plus icon call the same onClick, so either tap opens the add
    // flow. enabledOverride keeps the row clickable at all times.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(
                title = title,
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                onClick = onClick,
            ),
        ),
        onClick = onClick,
        enabledOverride = true,
    )
}

@Composable
internal fun EmptyContent(onAddClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The weighted Box takes all the height except the button's, which keeps the button at the
        // bottom and centres the picture and texts in the space above it.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing),
            contentAlignment = Alignment.Center
        ) {
            Column {
                Image(
                    painter = painterResource(R.drawable.ic_empty_cat),
                    contentDescription = null,
                    modifier = Modifier
                        .size(180.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Texts.H1Bold(
                    text = stringResource(R.string.subscription_payment_methods_empty_title),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    color = LocalAppColors.current.textPrimary
                )
                Texts.BodyMedium(
                    text = stringResource(R.string.subscription_payment_methods_empty_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = LocalAppDimens.current.mediumSpacing),
                    textAlign = TextAlign.Center,
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
        // This button sends the same add action as the list's add row, here given through
        // onAddClick.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.add_payment_method),
            onClick = onAddClick
        )
    }
}

@Composable
internal fun RemoveBindingDialog(
    show: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When show is false the dialog is not composed at all. When it is shown, a tap outside, back
    // and the "no" button all call onDismiss; only the "yes" button calls onConfirm.
    if (!show) return

    AlertDialog(
        onDismissRequest = onDismiss,
        text = removePaymentTypeDialogText,
        confirmButton = { TextButton(onClick = onConfirm, content = yesButtonText) },
        dismissButton = { TextButton(onClick = onDismiss, content = noButtonText) },
        // corner size in percent
        shape = RoundedCornerShape(28)
    )
}
