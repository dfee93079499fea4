/*
 * Builds the back handler; each press reads state.value at that moment and emits exactly one
 * effect, so one press never both leaves edit mode and hides the sheet.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState
import androidx.compose.runtime.State
import kotlin.reflect.KFunction1

// Back leaves edit mode first, then hides the add-method sheet, and only then navigates back.
internal fun subscriptionPaymentMethodBackAction(
    onEffect: KFunction1<SubscriptionPaymentMethodStore.Effect, Unit>,
    state: State<SubscriptionPaymentMethodViewState>,
): () -> Unit = backAction@{
    if (state.value.isEditMode) {
        onEffect(SubscriptionPaymentMethodStore.Effect.EditMode(false))
        // Returning here stops the same press from also hiding the sheet or navigating.
        return@backAction
    }
    if (state.value.isAddMethodSheetShown) {
        onEffect(SubscriptionPaymentMethodStore.Effect.HideAddMethodSheet)
        return@backAction
    }
    // Reached only when neither edit mode nor the add-method sheet is shown.
    onEffect(SubscriptionPaymentMethodStore.Effect.Navigation.Back)
}
