/*
 * Renders the repeat-payment screen from a view state mapped from the view model's state flow, and
 * picks one of three layouts: a payment-methods list with an optional cancel confirmation, a
 * layout without an order, or a default layout with an app bar, content, loading and error layers,
 * a new-payment-method sheet and a dialog. User actions go either to the caller's navigate
 * callback as PaymentEffect values or directly to view-model methods. All three layouts share one
 * modal bottom sheet state, and viewState.newPaymentBottomSheetState drives whether that sheet is
 * shown. Back presses and lifecycle-start events also go out through navigate.
 */
package lansatec.addpet.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.BackNavigation
import com.torletor.platform.cart.android.payment.LifecycleStartedEvent
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.content.DrawDialog
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.platform.cart.common.content.ConfirmChangePaymentTypeAlert
import com.torletor.platform.cart.repeatpayment.DrawBottomContent
import com.torletor.platform.cart.repeatpayment.DrawContent
import com.torletor.platform.cart.repeatpayment.DrawFullScreenError
import com.torletor.platform.cart.repeatpayment.DrawLoading
import com.torletor.platform.cart.repeatpayment.PaymentMethodsScreenContent
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel
import com.torletor.platform.cart.repeatpayment.ScreenContentWithoutOrder
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun RepeatPaymentScreenContent(viewModel: RepeatPaymentViewModel, navigate: (PaymentEffect) -> Unit) {
    // This scope belongs to the composition and runs both the state-flow mapping and the sheet's
    // show and hide animations.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The lambda is remembered per navigate, so the observer keeps the same instance across
    // recompositions.
    LifecycleObserver(
        onEvent = remember(navigate) { { navigate(LifecycleStartedEvent) } }
    )
    // With no keys, the mapped flow is built only once for this composition, so recompositions do
    // not subscribe to the flow again.
    val viewState by remember {
        viewModel.stateFlow.map(
            scope = coroutineScope,
            mapper = viewModel.stateToViewStateMapper
        )
    }.collectAsState()

    // When editing is allowed and active, a back press ends editing instead of leaving. For
    // example, if both flags are true it sends OnPaymentMethodsEditFinished, and if either is
    // false it sends BackNavigation. The lambda is keyed on viewState so it reads the current
    // flags.
    LifecycleFixedBackHandler(onBackPressEvent = remember(viewState, navigate, viewModel) {
        {
            navigate(
                if (viewState.isEditPaymentAllowed && viewState.isEditPayments) {
                    RepeatPaymentViewModel.OnPaymentMethodsEditFinished
                } else {
                    BackNavigation
                }
            )
        }
    })
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmStateChange = remember(viewModel) {
            {
                // Every change is accepted because this returns true. A move to Hidden also
                // reports the close to the view model with false.
                if (it == ModalBottomSheetValue.Hidden) {
                    viewModel.onCloseNewPaymentMethodBottomSheet(false)
                }
                true
            }
        }
    )

    // This effect runs again whenever the flag changes. A value of true shows the sheet, and false
    // or null hides it. The animation runs in coroutineScope, not the effect's own scope, so it is
    // not cancelled when the effect restarts.
    LaunchedEffect(viewState.newPaymentBottomSheetState) {
        if (viewState.newPaymentBottomSheetState == true) {
            coroutineScope.launch {
                bottomSheetState.show()
            }
        } else {
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }

    // Checkout or editing mode takes precedence. The layout without an order is used only when
    // this is not a repeat payment. Every other case falls through to the default layout.
    if (viewState.isFromCheckout || viewState.isEditPayments) {
        // In this layout, effects go to viewModel.effect rather than to the caller's navigate.
        PaymentMethodsScreenContent(
            state = viewState,
            navigate = remember(viewModel) { viewModel::effect },
            bottomSheetState = bottomSheetState,
            scrollState = scrollState
        )
        if (viewState.isShowCancelPaymentDialog) {
            // OK sends whether the method changed and whether the flow came from the bottom sheet,
            // and Cancel sends ConfirmCancelPressed(false). Both lambdas are keyed on viewState,
            // so they capture the current values.
            ConfirmChangePaymentTypeAlert(
                onOkPress = remember(navigate, viewState) {
                    {
                        navigate(
                            RepeatPaymentViewModel.OnCheckoutListener(
                                isChanged = viewState.isPaymentMethodChanged,
                                isFromBS = viewState.isFromBottomSheet
                            )
                        )
                    }
                },
                onCancelPress = remember(navigate, viewState) {
                    { navigate(RepeatPaymentViewModel.ConfirmCancelPressed(false)) }
                }
            )
        }
    } else if (viewState.isWithoutOrder && !viewState.isRepeatPayment) {
        ScreenContentWithoutOrder(
            model = viewModel,
            viewState = viewState,
            bottomSheetState = bottomSheetState
        )
    } else {
        Box {
            LentaAppBar(
                modifier = Modifier.testTag("LentaAppBar"),
                title = stringResource(R.string.lp_cart_payment_method_title),
                navigationAction = NavigationAction.Back(remember(viewModel) { { viewModel.onBackPressed() } })
            )
            // Content starts tabbarHeight below the top, under the app bar drawn in the outer Box.
            Box(
                modifier = Modifier
                    .padding(top = LocalAppDimens.current.tabbarHeight)
                    .testTag("Box")
            ) {
                Column {
                    DrawContent(
                        state = viewState,
                        navigate = navigate
                    )
                    DrawBottomContent(
                        state = viewState,
                        navigate = navigate
                    )
                }

                // These are drawn after the Column in the same Box, so the loading and error
                // layers stack above the content.
                DrawLoading(state = viewState)
                DrawFullScreenError(
                    state = viewState,
                    navigate = navigate
                )
            }
        }
        // The user agreement and multi-basket options are fixed to false here, and the other
        // availability flags come from the view state.
        NewPaymentMethodBottomSheet(
            changeNewPaymentMethodView = remember(viewModel) {
                { viewModel.onNewPaymentMethodChange(it) }
            },
            modalSheetState = bottomSheetState,
            isUserAgreementVisible = false,
            isTaldaVelAvailable = viewState.isTaldaVelAvailable,
            isSbpEnabled = viewState.isSbpEnabled,
            isMultiBasketOrder = false,
            isPayWithoutBindingAvailable = viewState.isPayWithoutBindingAvailable,
            isCanPayBySdkSber = viewState.isCanPayBySdkSber,
            isYandexPayAvailable = viewState.isYandexPayAvailable,
            yandexPayTitle = viewState.yandexPayTitle
        )
        // The dialog's visibility and text come from dialogViewState, and the view model handles
        // both dismiss and confirm.
        DrawDialog(
            isShow = viewState.dialogViewState.isShow,
            text = viewState.dialogViewState.text,
            callbackDismiss = remember(viewModel) { { viewModel.callbackDismiss() } },
            callbackConfirm = remember(viewModel) { { viewModel.callbackConfirm() } }
        )
    }
}
