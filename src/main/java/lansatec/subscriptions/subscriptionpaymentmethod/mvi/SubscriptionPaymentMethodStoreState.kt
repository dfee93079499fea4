/*
 * Holds the store's whole immutable screen state. Every field is a val with a default, so new
 * states come from copy(), and a bare constructor call gives the initial state.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentBindingsGroup
import com.torletor.platform.entity.subscriptions.SubscriptionPaymentType

data class SubscriptionPaymentMethodStoreState(
    val bindings: List<SubscriptionPaymentBindingsGroup> = emptyList(),
    val paymentTypes: List<SubscriptionPaymentType> = emptyList(),
    val selectedBindingId: String? = null,
    val isContentLoading: Boolean = true,
    val isErrorLoading: Boolean = false,
    val error: BaseNetworkError? = null,
    val isUpdating: Boolean = false,
    val updatingBindingId: String? = null,
    val isEditMode: Boolean = false,
    val isRemoving: Boolean = false,
    val removingBindingId: String? = null,
    val showRemoveDialog: Boolean = false,
    val pendingRemoveBindingId: String? = null,
    val pendingRemovePaymentTypeId: String? = null,
    val isAddMethodSheetShown: Boolean = false
) {
    /**
     * Replaces the generated toString, using the label State instead of the class name and listing
     * every field in declaration order. A field added to the constructor must also be added here,
     * or it will be missing from the output.
     */
    override fun toString(): String =
        "State(bindings=$bindings, paymentTypes=$paymentTypes, selectedBindingId=$selectedBindingId" +
            ", isContentLoading=$isContentLoading, isErrorLoading=$isErrorLoading, error=$error" +
            ", isUpdating=$isUpdating, updatingBindingId=$updatingBindingId, isEditMode=$isEditMode" +
            ", isRemoving=$isRemoving, removingBindingId=$removingBindingId, showRemoveDialog=$showRemoveDialog" +
            ", pendingRemoveBindingId=$pendingRemoveBindingId, pendingRemovePaymentTypeId=$pendingRemovePaymentTypeId" +
            ", isAddMethodSheetShown=$isAddMethodSheetShown)"
}
