/*
 * Lays out the subscription payment-method screen: a full-size Box stacks the removal dialog over
 * a Column that holds the app bar and the body, and the new-method bottom sheet is composed after
 * the Box. User actions become store effects, sent through onEffect or straight to model.effect.
 * Callbacks are wrapped in remember so their lambdas keep the same identity across recompositions.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.uikit.components.Overlay
import kotlin.reflect.KFunction1

@Composable
internal fun SubscriptionPaymentMethodContent(
    model: SubscriptionPaymentMethodViewModel,
    modalState: ModalBottomSheetState,
    state: State<SubscriptionPaymentMethodViewState>,
    onEffect: KFunction1<SubscriptionPaymentMethodStore.Effect, Unit>,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app-bar back callback emits Navigation.Back directly, without the edit-mode and
            // sheet checks in subscriptionPaymentMethodBackAction; the other two callbacks turn
            // edit mode on and off.
            AppBar(
                state.value,
                remember { { onEffect(SubscriptionPaymentMethodStore.Effect.Navigation.Back) } },
                remember { { onEffect(SubscriptionPaymentMethodStore.Effect.EditMode(true)) } },
                remember {
                    { onEffect(SubscriptionPaymentMethodStore.Effect.EditMode(false)) }
                }
            )
            // weight(1f) gives the body all the height left under the app bar, so the overlay
            // covers only the body.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                ScreenBody(state.value, onEffect)
                // Blocks touches on the body while a request is running.
                if (state.value.isContentBlocked) {
                    Overlay(0f, onClick = remember { {} })
                }
            }
        }
        // Keyed on state and model; the action reads state.value when clicked, so the remembered
        // lambda still sees the latest pending ids.
        RemoveBindingDialog(
            state.value.showRemoveDialog,
            remember(state, model) { removeBindingAction(model, state) },
            remember(model) {
                { model.effect(SubscriptionPaymentMethodStore.Effect.RemoveDialog.Dismiss) }
            }
        )
    }
    // Payment results from the sheet reach the view model as BindingEffect through
    // bindingEffectAction; the availability flags come from the current state.
    NewPaymentMethodBottomSheet(
        remember(model) { bindingEffectAction(model) },
        modalState,
        true,
        state.value.isTaldaVelAvailable,
        state.value.isSbpEnabled,
        state.value.isCardAvailable,
        false,
        false,
        title = stringResource(R.string.new_subscription_add_payment_method_bottom_sheet_title),
    )
}
