package lansatec.subscriptions.buysubscription

import kotlinx.collections.immutable.ImmutableList

internal data class BuySubscriptionViewState(
    val subscription: Subscription,
    val bankAccounts: ImmutableList<BankAccount>,
    val selectedAccountId: String,
    val isPublicOfferAccepted: Boolean,
    val isPaymentInProgress: Boolean,
    val isContentLoading: Boolean,
    val snackbarErrorText: String,
    val isFullScreenErrorVisible: Boolean,
    val isBuyButtonEnabled: Boolean,
    val accountToChange: String?,
    val isShowNotificationAlert: Boolean,
    val isLockScreenVisible: Boolean,
    val isShowChangeAccountAlert: Boolean,
    val isOfferLoading: Boolean,
    val lentaPayViewState: LentaPayViewState,
    val paymentService: PaymentServiceViewState,
    val previousSubscriptionEndsAt: Pair<String, String>?,
    val expSubscriptionsPaymentService: Boolean,
) {
    data class Subscription(
        val subtitle: String,
        val price: String,
        val checkoutText: String,
        val imageUrl: String,
    )

    data class BankAccount(
        val name: String,
        val note: String,
        val image: String,
        val id: String,
    )

    data class LentaPayViewState(
        val isSbpSectionVisible: Boolean,
        val pendingInfoMessage: String,
    )

    data class PaymentServiceViewState(
        val paymentServiceBindings: List<PaymentServiceBinding>,
        val paymentServicePaymentTypes: List<PaymentType>,
        val selectedBinding: String?,
        val isAddMethodSheetShown: Boolean,
        val isAddCardButtonVisible: Boolean,
        val isAddTaldaVelButtonVisible: Boolean,
        val isAddSbpButtonVisible: Boolean,
    )

    data class PaymentType(
        val id: Int,
        val name: String,
        val pendingBinding: Boolean,
    )

    data class PaymentServiceBinding(
        val paymentTypeId: Int,
        val bindingId: String,
        val name: String,
        val icon: Int,
        val isSelected: Boolean,
    )
}
