/*
 * Computes the next State of the payment method screen from each Effect, as a pure function with
 * no calls out. Loading, updating and removing each have start, success and error steps that set
 * and clear their own flags and target ids. The remove dialog and the add-method sheet are toggled
 * by their own effects. Payment effects from the cart module only open or close the add sheet.
 * Edit mode survives a reload or a removal only while some group still has a binding.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.mvi.reducer

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.ActionBarNavigation
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.BindingEffect
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.GetPaymentMethods
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.Navigation
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.RemoveDialog
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.RemovePaymentMethod
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.Effect.UpdatePaymentMethod
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore.State
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup

class SubscriptionPaymentMethodReducer : (Effect, State) -> State {
    /**
     * The when is an expression with no else, so every Effect subtype needs a branch here; state
     * is only copied, never mutated.
     */
    override operator fun invoke(effect: Effect, state: State): State {
        return when (effect) {
            // A retry after a failure shows the error-state loader instead of the content loader:
            // with error set, isContentLoading becomes false and isErrorLoading true. The old
            // error stays until Success clears it or a new Error replaces it.
            GetPaymentMethods.Load -> {
                state.copy(
                    isContentLoading = state.error == null,
                    isErrorLoading = state.error != null
                )
            }

            is GetPaymentMethods.Success -> {
                // Replaces the data and resets every progress flag, the error and the selection.
                // all { isEmpty }.not() is true when at least one group has a binding, so edit
                // mode turns off for an empty list or only empty groups; e.g. bindings = [] gives
                // false whatever state.isEditMode was.
                state.copy(
                    bindings = effect.bindings,
                    paymentTypes = effect.paymentTypes,
                    selectedBindingId = null,
                    isContentLoading = false,
                    isErrorLoading = false,
                    error = null,
                    isUpdating = false,
                    updatingBindingId = null,
                    isEditMode = effect.bindings.all { it.list.isEmpty() }.not() && state.isEditMode,
                    isRemoving = false,
                    removingBindingId = null
                )
            }

            is GetPaymentMethods.Error -> {
                // Clears both loaders; the update and removal flags are left as they were.
                state.copy(
                    isContentLoading = false,
                    isErrorLoading = false,
                    error = effect.error
                )
            }

            is UpdatePaymentMethod.Start -> {
                // Marks the binding being updated until Success or Error clears it.
                state.copy(
                    isUpdating = true,
                    updatingBindingId = effect.bindingId
                )
            }

            is UpdatePaymentMethod.Success -> {
                // Only a successful update changes selectedBindingId; Error below keeps the
                // earlier selection.
                state.copy(
                    isUpdating = false,
                    updatingBindingId = null,
                    selectedBindingId = effect.bindingId,
                )
            }

            UpdatePaymentMethod.Error -> {
                state.copy(
                    isUpdating = false,
                    updatingBindingId = null,
                )
            }

            is Effect.EditMode -> {
                state.copy(
                    isEditMode = effect.isEdit,
                )
            }

            is RemoveDialog.Show -> {
                // Stores the dialog target; Dismiss hides the dialog but keeps these ids.
                state.copy(
                    showRemoveDialog = true,
                    pendingRemoveBindingId = effect.bindingId,
                    pendingRemovePaymentTypeId = effect.paymentTypeId
                )
            }

            RemoveDialog.Dismiss -> {
                state.copy(
                    showRemoveDialog = false
                )
            }

            is RemovePaymentMethod.Start -> {
                // The same id goes into both removing fields. Error later clears only
                // removingBindingId and keeps the dialog target.
                state.copy(
                    showRemoveDialog = false,
                    isRemoving = true,
                    removingBindingId = effect.bindingId,
                    pendingRemoveBindingId = effect.bindingId,
                    pendingRemovePaymentTypeId = effect.paymentTypeId
                )
            }

            is RemovePaymentMethod.Success -> {
                // Drop the removed binding and any group left without bindings
                val newBindings = state.bindings.mapNotNull { group ->
                    val list = group.list.filterNot { it.bindingId == effect.bindingId }
                    // Groups are rebuilt with only paymentTypeId and the filtered list; e.g.
                    // A:[1,2], B:[3] with bindingId 3 leaves A:[1,2].
                    if (list.isEmpty()) null else SubscriptionPaymentBindingsGroup(group.paymentTypeId, list)
                }
                // Removing the last binding also turns off edit mode, by the same check as in
                // GetPaymentMethods.Success.
                state.copy(
                    bindings = newBindings,
                    selectedBindingId = state.selectedBindingId.takeIf {
                        // The selection is kept unless it was the removed binding, which leaves
                        // nothing selected.
                        it != null && it != effect.bindingId
                    },
                    isEditMode = newBindings.all { it.list.isEmpty() }.not() && state.isEditMode,
                    isRemoving = false,
                    removingBindingId = null,
                    pendingRemoveBindingId = null,
                    pendingRemovePaymentTypeId = null,
                )
            }

            // Clears progress only; the dialog stays closed and the pending ids stay set.
            RemovePaymentMethod.Error -> {
                state.copy(
                    isRemoving = false,
                    removingBindingId = null
                )
            }

            Effect.ShowAddMethodSheet -> {
                state.copy(
                    isAddMethodSheetShown = true
                )
            }

            Effect.HideAddMethodSheet -> {
                state.copy(
                    isAddMethodSheetShown = false
                )
            }

            is BindingEffect -> {
                // OpenOrCloseBottomSheet copies isOpen into the sheet flag, choosing Card,
                // TaldaVel or Sbp closes the sheet, and any other payment effect leaves state
                // unchanged.
                when (effect.paymentEffect) {
                    is PaymentEffect.OpenOrCloseBottomSheet -> {
                        state.copy(
                            isAddMethodSheetShown = effect.paymentEffect.isOpen
                        )
                    }

                    PaymentEffect.NewPayment.Add.Card,
                    PaymentEffect.NewPayment.Add.TaldaVel,
                    PaymentEffect.NewPayment.Add.Sbp -> {
                        state.copy(
                            isAddMethodSheetShown = false
                        )
                    }

                    else -> {
                        state
                    }
                }
            }

            is Navigation,
            is ActionBarNavigation,
            is Effect.Analytics -> {
                // These effects change no state.
                state
            }
        }
    }
}
