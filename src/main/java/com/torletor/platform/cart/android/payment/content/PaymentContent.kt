/*
 * Renders the payment-method screen for the case with no order. It shows a placeholder when the
 * state marks the list as empty, and otherwise a lazy list of bound payment methods plus the
 * removal confirmation dialog. Every user action leaves through the onEffect callback as a
 * PaymentEffect, and what is drawn is read from PaymentViewState. A lifecycle stop observer passes
 * titles without Cyrillic letters to UserX.removeComposeHiddenView.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.view.state.android.LifecycleOnStopObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

import pro.userx.UserX

/**
 * Matches one character in the ranges А–Я or а–я. With contains, a title matches if any single
 * character falls in those ranges, so "Visa 1234" does not match.
 */
val regexNoRusAlph = "[А-Яа-я]".toRegex()


/**
 * draw payment methods without order data
 */
@Composable
internal fun ColumnScope.DrawContentWithoutOrder(
    state: PaymentViewState,
    header: @Composable () -> Unit = {},
    onEffect: (PaymentEffect) -> Unit,
) {
    // Weight 1f makes the box take the space left in the parent column after its other children,
    // so the list scrolls inside that space.
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        if (state.isEmptyStateVisible) {
            DrawPlaceholder()
        } else {
            DrawPaymentMethodsWithoutOrder(state, header, onEffect)
            // The dialog draws nothing unless removeDialogViewState is true, so it can be composed
            // on every pass. It is not composed at all while the placeholder shows.
            RemoveTypeDialog(onEffect, state)
        }
    }

}


/**
 * Lists bound payment methods, choosing a row composable for each method, and follows them with an
 * add-method row when not in edit mode.
 */
@Composable
fun DrawPaymentMethodsWithoutOrder(
    state: PaymentViewState,
    header: @Composable () -> Unit,
    onEffect: (PaymentEffect) -> Unit
) {
    val dimens = LocalAppDimens.current
    // On lifecycle stop, each title with no Cyrillic character is passed to
    // UserX.removeComposeHiddenView. Titles containing any such character are skipped.
    LifecycleOnStopObserver {
        if (state.bindingsPaymentMethods.isNotEmpty()) {
            state.bindingsPaymentMethods.forEach { bindingPaymentMethod ->
                if (!bindingPaymentMethod.title.contains(regex = regexNoRusAlph)) {
                    UserX.removeComposeHiddenView(bindingPaymentMethod.title)
                }
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimens.mediumSpacing)
    ) {
        // The header is emitted only when there is at least one method, so an empty list shows
        // just the add row, or nothing at all in edit mode.
        if (state.bindingsPaymentMethods.isNotEmpty()) {
            item {
                header()
            }
            items(state.bindingsPaymentMethods.size) {
                state.bindingsPaymentMethods[it].let { bindingPaymentMethod ->
                    when {
                        // Order matters here. A method flagged both pending and wrong is drawn as
                        // pending, and only methods that are neither get the regular row.
                        bindingPaymentMethod.isPending -> {
                            PendingPaymentMethodWithoutOrder(bindingPaymentMethod, state)
                        }
                        bindingPaymentMethod.isWrong -> {
                            WrongPaymentMethodWithoutOrder(bindingPaymentMethod, state) { onEffect(it) }
                        }
                        else -> {
                            PaymentMethodWithoutOrder(bindingPaymentMethod, state, onEffect)
                        }
                    }
                }
            }
        }
        // In edit mode the add row is hidden. Otherwise it shows but is disabled while
        // state.isLoading is true, with the same isEnabled given to the icon, the cell parameters
        // and the override.
        if (!state.editStateWithoutOrder) {
            item {
                val isEnabled = !state.isLoading
                // The trailing plus icon and the whole cell both send
                // OpenOrCloseBottomSheet(isOpen = true), so either tap opens the sheet.
                Cells.Cell(
                    modifier = Modifier.testTag("AddPaymentMethod"),
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Title(title = stringResource(id = R.string.lp_core_cart_android_new_payment_method)),
                        bodyEnd = CellBodyEnd.Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                            onClick = {
                                onEffect(PaymentEffect.OpenOrCloseBottomSheet(isOpen = true))
                            },
                            enabled = isEnabled,
                        ),
                        enabled = isEnabled,
                    ),
                    onClick = { onEffect(PaymentEffect.OpenOrCloseBottomSheet(isOpen = true)) },
                    enabledOverride = isEnabled,
                )
            }
        }
    }
}

/**
 * Shows a confirm/dismiss dialog for removing a payment type while removeDialogViewState is true.
 */
@Composable
fun RemoveTypeDialog(
    onEffect: (PaymentEffect) -> Unit,
    state: PaymentViewState,
    onDismissRequest: () -> Unit = {},
) {
    if (state.removeDialogViewState) {
        // Confirm sends RemoveDialogShow(false) first and RemovePaymentType.Start second, so the
        // dialog is closed before removal starts. The dismiss button sends only
        // RemoveDialogShow(false). onDismissRequest defaults to a no-op, so tapping outside the
        // dialog leaves it open unless the caller passes a handler. RoundedCornerShape(28) with an
        // Int rounds corners by 28 percent of the size.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = {
                    onEffect(PaymentEffect.RemoveDialogShow(false))
                    onEffect(PaymentEffect.RemovePaymentType.Start)
                }) {
                    Text(text = stringResource(id = R.string.lp_core_cart_android_cancel))
                }
            },
            dismissButton = {
                TextButton(onClick = { onEffect(PaymentEffect.RemoveDialogShow(false)) }) {
                    Text(text = stringResource(id = R.string.lp_core_cart_android_quit))
                }
            },
            text = {
                Text(
                    text = stringResource(id = R.string.lp_core_cart_android_are_you_sure),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
            }, shape = RoundedCornerShape(28)
        )
    }
}
