/*
 * Holds everything the subscription payment method screen draws, as built by the mapper from store
 * state. isEmpty and isSuccess are never both true. Three availability flags say which payment
 * types can be added.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.viewstate

import androidx.annotation.DrawableRes

data class SubscriptionPaymentMethodViewState(
    val isContentLoading: Boolean,
    val isFullscreenError: Boolean,
    val isErrorLoading: Boolean,
    val errorTitle: String,
    val errorSubtitle: String,
    val isEmpty: Boolean,
    val isSuccess: Boolean,
    val bindings: List<BindingItem>,
    val isEditMode: Boolean,
    val isEditButtonVisible: Boolean,
    val isReadyEnabled: Boolean,
    val isContentBlocked: Boolean,
    val showRemoveDialog: Boolean,
    val pendingRemoveBindingId: String?,
    val pendingRemovePaymentTypeId: String?,
    val isAddMethodSheetShown: Boolean,
    val isCardAvailable: Boolean,
    val isTaldaVelAvailable: Boolean,
    val isSbpEnabled: Boolean
) {
    /**
     * One row per saved binding. paymentTypeId keeps the raw group id (302, 802 or 910), and
     * showLoader marks a row being removed or updated.
     */
    data class BindingItem(
        val id: String,
        val paymentTypeId: Int,
        val title: String,
        @DrawableRes val iconRes: Int,
        val isSelected: Boolean,
        val showLoader: Boolean
    )
}
