/*
 * Draws the order-cancel screen from an OrderCancelViewState and sends user input back to an
 * OrderCancelViewModel. Each composable only reads the state it is given, and every tap becomes a
 * callback object built from the model, and often from the state too. The reasons list pairs each
 * reason with a selection control and, under the selected reason, a comment input. The bottom area
 * is either a single cancel button or a primary/secondary pair, depending on a state flag. A
 * confirmation dialog is shown while the state asks for it, and confirming sends the DoCancel
 * effect to the model.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.order.cancel.OrderCancelViewModel
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect
import com.torletor.platform.cart.order.cancel.OrderCancelViewState.BottomButtonsViewState.Action.CANCEL_ORDER
import com.torletor.platform.cart.order.cancel.OrderCancelViewState.BottomButtonsViewState.Action.CHANGE_TIME
import com.torletor.platform.cart.order.cancel.OrderCancelViewState.BottomButtonsViewState.Action.EDIT_ORDER
import com.torletor.platform.cart.order.cancel.OrderCancelViewState.BottomButtonsViewState.Action.KEEP_ORDER
import com.torletor.platform.cart.order.cancel.content.bottomsheet.OrderCancelTextInput
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.ProductIconRow
import com.torletor.uikit.components.Texts

import kotlinx.coroutines.CoroutineScope

@Composable
fun AppBar(
    model: OrderCancelViewModel
) {
    // The back navigation action is built from the model, so pressing back goes through the same
    // model as the rest of the screen.
    LentaAppBar(
        title = stringResource(R.string.lp_cart_cancel_order_title),
        navigationAction = NavigationAction.Back(BackAction(model))
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderCancelScreenContent(
    model: OrderCancelViewModel
) {
    UIKitTheme {
        // The body is produced by building the helper from the model and invoking it inside
        // UIKitTheme, so it runs in the current composition on every recomposition.
        OrderCancelScreenContentLambda8(model).invoke()
    }
}

@Composable
fun OrderInfoText(
    state: OrderCancelViewState
) {
    // The text arrives already formatted in the state; wrapContentWidth comes after the padding,
    // so the text is centred inside the padded width.
    Texts.FootnoteMedium(
        text = state.orderInfoText,
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier
            .testTag("OrderInfoText")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .wrapContentWidth(Alignment.CenterHorizontally)
    )
}

@Composable
fun Products(
    state: OrderCancelViewState
) {
    // The horizontal spacing and the fixed 16dp top gap are applied before centring, so the icon
    // row is centred within the padded area.
    ProductIconRow(
        state = state.productIconState,
        modifier = Modifier
            .testTag("Products")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Reasons(
    state: OrderCancelViewState,
    model: OrderCancelViewModel,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope
) {
    // One block is drawn per reason, in state order, and an empty list draws nothing; the 2dp
    // spacer comes first, so even the first reason has a gap above it.
    for (reason in state.reasons) {
        Spacer(Modifier.height(2.dp))

        val subtitleAction = reason.subtitleAction
        // One handler serves both row layouts, so selecting a reason does the same thing whichever
        // layout is shown; it also gets the sheet state and scope it needs for bottom-sheet work.
        val onClick: () -> Unit = OrderCancelScreenContentLambda25(reason, state, model, sheetState, scope)

        // Whether subtitleAction exists picks the layout: a custom row with a second tap target
        // for the subtitle, or a plain cell with a radio button at the end.
        if (subtitleAction != null) {
            OrderCancelReasonWithSubtitleRow(
                title = reason.title,
                action = subtitleAction,
                isSelected = reason.isSelected,
                isEnabled = state.isContentEnabled,
                onClick = onClick,
                onSubtitleClick = OrderCancelScreenContentLambda26(subtitleAction, state, model)
            )
        } else {
            // isContentEnabled goes to both the radio button and the cell, so the whole row and
            // its control enable and disable together.
            Cells.Cell(
                modifier = Modifier.testTag("Item"),
                parameters = CellBodyParameters(
                    CellBodyStart.Empty,
                    CellBodyCenter.Title(
                        title = reason.title
                    ),
                    CellBodyEnd.RadioButton(
                        onSelect = onClick,
                        enabled = state.isContentEnabled,
                        selected = reason.isSelected
                    ),
                    enabled = state.isContentEnabled,
                )
            )
        }

        // The comment input appears only under a selected reason and only when the comment is
        // non-empty; for example, the text "late" (length 4) shows it and an empty comment hides
        // it.
        if (reason.isSelected && state.comment.text.length > 0) {
            OrderCancelTextInput(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.largeSpacing)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                commentText = state.comment.text,
                onClick = OrderCancelScreenContentLambda27(model)
            )
        }
    }
}

@Composable
fun BottomButtons(
    state: OrderCancelViewState,
    model: OrderCancelViewModel
) {
    // The flag picks between the experimental button pair and the single cancel button; both
    // variants read the same isCancelButtonLoading value.
    if (state.isCancellationReasonExpEnabled) {
        ExpBottomButtons(state = state, model = model)
    } else {
        CancelButton(state = state, model = model)
    }
}

@Composable
fun CancelButton(
    state: OrderCancelViewState,
    model: OrderCancelViewModel
) {
    Box {
        // Enabled and loading come from separate state fields, so the button can be inactive and
        // loading independently; its click goes through CancelButtonAction, built from the model.
        Buttons.PrimaryButton(
            modifier = Modifier
                .testTag("Button")
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = LocalAppDimens.current.mediumSpacing
                ),
            text = stringResource(R.string.lp_cart_cancel_order),
            isActive = state.isCancelButtonEnabled,
            isLoading = state.isCancelButtonLoading,
            onClick = CancelButtonAction(model)
        )
    }
}

@Composable
fun ExpBottomButtons(
    state: OrderCancelViewState,
    model: OrderCancelViewModel,
) {
    val buttons = state.bottomButtons
    val isCancelButtonLoading = state.isCancelButtonLoading
    Column {
        // Either slot may be null and is then skipped, so the column holds zero, one or two
        // buttons. Only the button whose action is CANCEL_ORDER can show loading: with loading
        // true, a KEEP_ORDER primary and a CANCEL_ORDER secondary, only the secondary spins.
        buttons.primary?.run {
            ExpBottomButton(
                button = this,
                state = state,
                isPrimary = true,
                isLoading = isCancelButtonLoading
                        && this.action == OrderCancelViewState.BottomButtonsViewState.Action.CANCEL_ORDER,
                model = model
            )
        }
        buttons.secondary?.run {
            ExpBottomButton(
                button = this,
                state = state,
                isPrimary = false,
                isLoading = isCancelButtonLoading
                        && this.action == OrderCancelViewState.BottomButtonsViewState.Action.CANCEL_ORDER,
                model = model
            )
        }
    }
}

@Composable
fun ExpBottomButton(
    modifier: Modifier = Modifier,
    button: OrderCancelViewState.BottomButtonsViewState.Button,
    state: OrderCancelViewState,
    isPrimary: Boolean,
    isLoading: Boolean,
    model: OrderCancelViewModel,
) {
    // Both when expressions over the action must be exhaustive, so adding an Action value requires
    // a new test tag and a new label here.
    val testTag = when (button.action) {
        CANCEL_ORDER -> "CancelOrderButton"
        KEEP_ORDER -> "KeepOrderButton"
        EDIT_ORDER -> "EditOrderButton"
        CHANGE_TIME -> "ChangeTimeButton"
    }
    // The primary button gets the medium gap on top and none below, and the secondary gets 12dp on
    // top and the medium gap below. Stacked, this gives the medium gap, the primary, 12dp, the
    // secondary, then the medium gap; a lone primary has no bottom padding.
    val buttonModifier = Modifier
        .testTag(testTag)
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .padding(
            top = if (isPrimary) {
                LocalAppDimens.current.mediumSpacing
            } else {
                12.dp
            },
            bottom = if (isPrimary) {
                0.dp
            } else {
                LocalAppDimens.current.mediumSpacing
            }
        )
    val text = when (button.action) {
        CANCEL_ORDER -> stringResource(R.string.lp_cart_cancel_order)
        KEEP_ORDER -> stringResource(R.string.lp_cart_keep_order)
        EDIT_ORDER -> stringResource(R.string.lp_cart_edit_order)
        CHANGE_TIME -> stringResource(R.string.lp_cart_order_cancel_change_time)
    }
    // The click handler is built from the button, the state and the model; the primary button uses
    // it directly, while the secondary passes it through a wrapper that also receives the button.
    val onClick: () -> Unit = OrderCancelScreenContentLambda4(button, state, model)
    if (isPrimary) {
        // Only the primary button shows button.isEnabled visually, through isActive.
        Buttons.PrimaryButton(
            modifier = buttonModifier,
            isActive = button.isEnabled,
            text = text,
            isLoading = isLoading,
            onClick = onClick
        )
    } else {
        // The secondary button stays visually enabled; a disabled state is only reported
        // to accessibility and clicks are ignored.
        Buttons.SecondaryButton(
            modifier = buttonModifier
                .semantics(mergeDescendants = false) {
                    // Only a disabled KEEP_ORDER button is marked disabled for accessibility; any
                    // other secondary action whose isEnabled is false gets no disabled semantics.
                    if (button.action == OrderCancelViewState.BottomButtonsViewState.Action.KEEP_ORDER
                        && button.isEnabled.not()
                    ) {
                        disabled()
                    }
                },
            text = text,
            isLoading = isLoading,
            onClick = OrderCancelScreenContentLambda6(button, onClick)
        )
    }
}

@Composable
fun CancelAlert(
    state: OrderCancelViewState,
    model: OrderCancelViewModel
) {
    // The dialog exists only while isCancelAlertShown is true; to close it, the state must change.
    if (state.isCancelAlertShown) {
        // The same handler is used for the dismiss request and the dismiss button, so closing the
        // dialog either way behaves the same.
        val onDismissRequest: () -> Unit = OrderCancelScreenContentLambda19(model)
        // The confirm button sends OrderCancelEffect.Cancel.DoCancel straight to model.effect; the
        // title, text and button labels come from shared content values.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = { model.effect(OrderCancelEffect.Cancel.DoCancel) },
                    content = acceptButtonContent
                )
            },
            modifier = Modifier
                .semantics(mergeDescendants = false) {}
                .testTag("AlertDialogBody"),
            dismissButton = {
                TextButton(
                    onClick = onDismissRequest,
                    content = dismissButtonContent
                )
            },
            title = titleContent,
            text = descriptionContent
        )
    }
}
