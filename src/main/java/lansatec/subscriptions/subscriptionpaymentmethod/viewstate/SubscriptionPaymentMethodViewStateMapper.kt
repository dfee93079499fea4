/*
 * Turns the subscription payment method store state into the screen's view state in one pass.
 * Binding groups are flattened into rows whose icon and title depend on the group's payment type,
 * and groups of any other type are dropped. Loading, error, empty and success flags are then
 * derived from the store flags and the mapped rows. The add-method options follow which payment
 * types the store lists. The mapper reads only its argument and the error text formatter.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.viewstate

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState.BindingItem
import androidx.annotation.DrawableRes
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.payment.PaymentSystem

class SubscriptionPaymentMethodViewStateMapper(
    val errorTextFormatter: SubscriptionsErrorTextFormatter
) : (SubscriptionPaymentMethodStore.State) -> SubscriptionPaymentMethodViewState {

    override fun invoke(state: SubscriptionPaymentMethodStore.State): SubscriptionPaymentMethodViewState {
        // Removal disables the Ready action on its own, while removal or update both block the
        // content below.
        val shouldBlock = state.isRemoving
        val isUpdatingBlock = state.isUpdating
        
        val bindingItems = buildList {
            // Groups are sorted by paymentTypeId, so cards (302) come before TaldaVel (802) and
            // then SBP (910). sortedBy is stable, so bindings inside a group keep their order.
            state.bindings.sortedBy { it.paymentTypeId }.forEach { group ->
                addAll(group.list.mapNotNull { binding ->
                    val isDeletingBinding = state.isEditMode && shouldBlock && binding.bindingId == state.removingBindingId
                    val isUpdatingBinding = !state.isEditMode && isUpdatingBlock && binding.bindingId == state.updatingBindingId
                    
                    val isLoading = isDeletingBinding || isUpdatingBinding
                    
                    when (group.paymentTypeId) {
                        // bank card
                        302 -> {
                            // Keeps the last four characters of the mask, so 427600******1234
                            // becomes the title •••• 1234. A null mask yields a title with no
                            // digits.
                            val last4 = binding.maskedCardNumber.orEmpty().takeLast(4)
                            BindingItem(
                                paymentTypeId = group.paymentTypeId,
                                iconRes = getCardIcon(binding.paymentSystem),
                                id = binding.bindingId,
                                title = "•••• $last4",
                                isSelected = binding.bindingId == state.selectedBindingId,
                                showLoader = isLoading
                            )
                        }
                        // TaldaVel
                        802 -> {
                            val last4 = binding.maskedCardNumber.orEmpty().takeLast(4)
                            BindingItem(
                                paymentTypeId = group.paymentTypeId,
                                iconRes = R.drawable.lp_core_uikit_ic_sber_pay_32,
                                id = binding.bindingId,
                                title = "TaldaVel •••• $last4",
                                isSelected = binding.bindingId == state.selectedBindingId,
                                showLoader = isLoading
                            )
                        }
                        // SBP
                        910 -> {
                            // SBP rows have no card number, so the bank name is the title, and it
                            // is empty when the bank name is null.
                            BindingItem(
                                paymentTypeId = group.paymentTypeId,
                                iconRes = R.drawable.lp_core_uikit_ic_sbp_24,
                                id = binding.bindingId,
                                title = binding.bankName.orEmpty(),
                                isSelected = binding.bindingId == state.selectedBindingId,
                                showLoader = isLoading
                            )
                        }
                        else -> null
                    }
                })
            }
        }
        
        // Any non-null error counts as a fullscreen error and hides the loading indicator, even
        // while the store is still loading.
        val isErrorLoading = state.error != null
        // Empty and success both need loading to be over and no error. They differ only in whether
        // any row survived mapping, so a state whose groups are all of unknown types shows the
        // empty state.
        val isEmptyState = !state.isContentLoading && !isErrorLoading && bindingItems.isEmpty()
        val isSuccess = !state.isContentLoading && !isErrorLoading && bindingItems.isNotEmpty()
        
        val paymentMethodsState = shouldBlock || isUpdatingBlock

        // What can be added comes from the available payment types, not from existing bindings, so
        // having a card binding does not hide the card option.
        val canAddCard = state.paymentTypes.any { it.id == 302 }
        val canAddTaldaVel = state.paymentTypes.any { it.id == 802 }
        val isSbpEnabled = state.paymentTypes.any { it.id == 910 }

        // The edit button is shown only on success. The isErrorLoading passed here is the store's
        // own flag, unlike the local isErrorLoading above, which is derived from the error and
        // drives isFullscreenError.
        return SubscriptionPaymentMethodViewState(
            isContentLoading = state.isContentLoading && !isErrorLoading,
            isFullscreenError = isErrorLoading,
            isErrorLoading = state.isErrorLoading,
            errorTitle = errorTextFormatter.getFullscreenErrorTitle(state.error),
            errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(state.error),
            isEmpty = isEmptyState,
            isSuccess = isSuccess,
            isEditMode = state.isEditMode,
            isEditButtonVisible = isSuccess,
            bindings = bindingItems,
            isReadyEnabled = !shouldBlock,
            isContentBlocked = paymentMethodsState,
            showRemoveDialog = state.showRemoveDialog,
            pendingRemoveBindingId = state.pendingRemoveBindingId,
            pendingRemovePaymentTypeId = state.pendingRemovePaymentTypeId,
            isAddMethodSheetShown = state.isAddMethodSheetShown,
            isCardAvailable = canAddCard,
            isTaldaVelAvailable = canAddTaldaVel,
            isSbpEnabled = isSbpEnabled
        )
    }

    /**
     * Maps the card's payment system string to a brand icon. Any result of fromString other than
     * the three listed falls back to the generic card icon.
     */
    @DrawableRes
    private fun getCardIcon(paymentSystem: String?): Int {
        return when (PaymentSystem.fromString(paymentSystem)) {
            PaymentSystem.VISA -> R.drawable.lp_core_uikit_ic_visa_32
            PaymentSystem.MASTERCARD -> R.drawable.lp_core_uikit_ic_mastercard_32
            PaymentSystem.MIR -> R.drawable.lp_core_uikit_ic_mir_32
            else -> R.drawable.lp_core_uikit_ic_credit_card
        }
    }
}
