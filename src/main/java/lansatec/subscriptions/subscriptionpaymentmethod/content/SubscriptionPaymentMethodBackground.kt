/*
 * Draws the payment-method screen on the application's default background, passing the view model,
 * sheet state, screen state and effect callback unchanged to SubscriptionPaymentMethodContent.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lansatec.core.ui.components.DefaultApplicationBackground
import kotlin.reflect.KFunction1

@Composable
internal fun SubscriptionPaymentMethodBackground(
    model: SubscriptionPaymentMethodViewModel,
    modalState: ModalBottomSheetState,
    state: State<SubscriptionPaymentMethodViewState>,
    onEffect: KFunction1<SubscriptionPaymentMethodStore.Effect, Unit>,
) {
    // DefaultApplicationBackground supplies the backdrop; everything
    // SubscriptionPaymentMethodContent composes, the bottom sheet included, sits inside its
    // content lambda.
    DefaultApplicationBackground {
        SubscriptionPaymentMethodContent(model, modalState, state, onEffect)
    }
}
