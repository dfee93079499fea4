package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.view.AddPaymentMethod
import lansatec.subscriptions.buysubscription.view.BankAccountItem
import lansatec.subscriptions.buysubscription.view.ErrorContent
import lansatec.subscriptions.buysubscription.view.NewAccount
import lansatec.subscriptions.buysubscription.view.PaymentServiceEmpty
import lansatec.subscriptions.buysubscription.view.PaymentServiceSuccess
import lansatec.subscriptions.buysubscription.view.Success
import lansatec.subscriptions.buysubscription.view.loading.LoadingLentaPay
import lansatec.subscriptions.buysubscription.view.loading.LoadingLentaPayItems
import lansatec.subscriptions.buysubscription.view.loading.LoadingPaymentService
import lansatec.subscriptions.buysubscription.view.loading.LoadingPaymentServiceItems

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

import ru.talrolor.activity.NavigationActivityAction

/**
 * Содержимое списка: заглушки загрузки, ошибка или способы оплаты, в конце всегда футер.
 */
class BuySubscriptionListContent(
    private val model: BuySubscriptionViewModel,
    private val state: BuySubscriptionViewState,
    private val context: Context,
) : LazyListScope.() -> Unit {

    /**
     * The branches are checked in order and only one runs: while loading, any error is hidden
     * until loading ends.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            with(state) {
                when {
                    isContentLoading -> {
                        // The placeholder count follows the layout: one header plus three rows for
                        // the payment service, one header plus four rows otherwise.
                        if (expSubscriptionsPaymentService) {
                            item {
                                LoadingPaymentService()
                            }
                            items(count = 3) {
                                LoadingPaymentServiceItems()
                            }
                        } else {
                            item {
                                LoadingLentaPay()
                            }
                            items(count = 4, itemContent = { LoadingLentaPayItems() })
                        }
                    }

                    // A non-empty error string shows the error block even when isErrorLoading is
                    // false; isError passes the flag so the view can tell the two cases apart.
                    isErrorLoading || error.isNotEmpty() -> {
                        val onRetry = ErrorRetryAction(state, model)
                        item {
                            ErrorContent(
                                isError = isErrorLoading,
                                onRetry = onRetry
                            )
                        }
                    }

                    else -> {
                        if (expSubscriptionsPaymentService) {
                            val bindingAction = NavigationActivityAction(model, 1)
                            val addPaymentMethodAction = AddPaymentMethodAction(model)
                            with(paymentServiceViewState.bindings) {
                                // With no bindings only the empty stub is shown, and the
                                // add-payment-method row is left out.
                                if (isEmpty()) {
                                    item {
                                        PaymentServiceEmpty()
                                    }
                                } else {
                                    // Keys are built from the index, so they stay unique, but a
                                    // binding moved to another position takes that position's key.
                                    items(
                                        count = size,
                                        key = { index -> "binding-$index" },
                                        itemContent = { index ->
                                            PaymentServiceSuccess(state, index, bindingAction)
                                        }
                                    )
                                    item {
                                        AddPaymentMethod(onClick = addPaymentMethodAction)
                                    }
                                }
                            }
                        } else {
                            val changeAccountDialogAction = ChangeAccountDialogAction(model)
                            items(
                                count = bankAccounts.size,
                                itemContent = { index ->
                                    BankAccountItem(state, context, index, changeAccountDialogAction)
                                }
                            )
                            if (lentaPayViewState.newAccountIsVisible) {
                                item { NewAccount(state, changeAccountDialogAction) }
                            }
                            // Success is always added after the account rows, even when
                            // bankAccounts is empty.
                            item { Success() }
                        }
                    }
                }
                // This sits outside the when, so the footer is the last item in every state,
                // including loading and error.
                item { Footer() }
            }
        }
    }

}
