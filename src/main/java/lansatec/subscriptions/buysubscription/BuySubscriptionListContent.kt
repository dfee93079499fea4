/*
 * Builds the lazy list for the purchase screen from one state snapshot, choosing between the
 * payment-service flow and the bank-account flow by expSubscriptionsPaymentService. The when
 * branches are checked in order, so loading takes precedence over an error, and regular content
 * appears only when neither applies. Every user action in the list becomes a BuySubscriptionEffect
 * passed to model.effect. The snapshot is fixed at construction, so newer state needs a new
 * instance.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.view.AccountItemLambda
import lansatec.subscriptions.buysubscription.view.AddPaymentMethod
import lansatec.subscriptions.buysubscription.view.ErrorContentItem
import lansatec.subscriptions.buysubscription.view.LentaPayItemLambda
import lansatec.subscriptions.buysubscription.view.PaymentServiceSuccess
import lansatec.subscriptions.buysubscription.view.creditCardCell
import lansatec.subscriptions.buysubscription.view.loading.loadingLentaPayContent
import lansatec.subscriptions.buysubscription.view.loading.loadingLentaPayIndexedContent
import lansatec.subscriptions.buysubscription.view.loading.loadingPaymentServiceContent
import lansatec.subscriptions.buysubscription.view.loading.loadingPaymentServiceIndexedContent
import lansatec.subscriptions.buysubscription.view.successContent

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Содержимое списка: заглушки загрузки, ошибка или способы оплаты, в конце всегда футер.
 */
internal class BuySubscriptionListContent(
    private val model: BuySubscriptionViewModel,
    private val state: BuySubscriptionViewState,
    private val context: Context,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            with(state) {
                when {
                    isContentLoading -> {
                        if (expSubscriptionsPaymentService) {
                            item(content = loadingPaymentServiceContent)
                            // Placeholder layout is one header item plus a fixed number of indexed
                            // rows: three here, four in the bank-account flow below.
                            items(count = 3, itemContent = loadingPaymentServiceIndexedContent)
                        } else {
                            item(content = loadingLentaPayContent)
                            items(count = 4, itemContent = loadingLentaPayIndexedContent)
                        }
                    }

                    isFullScreenErrorVisible -> {
                        // Retry reloads whichever source the current flow uses, payment methods or
                        // bank accounts, reading the flag from the same captured snapshot.
                        val onRetry = {
                            model.effect(
                                if (expSubscriptionsPaymentService) {
                                    BuySubscriptionEffect.PaymentService.GetMethods
                                } else {
                                    BuySubscriptionEffect.BankAccounts.GetBankAccounts
                                }
                            )
                        }
                        // ErrorContentItem(...) yields a function that is applied to the item
                        // scope at once, so the whole error block occupies a single list item.
                        item { ErrorContentItem(isEnabled = true, onRefresh = onRetry)(this) }
                    }

                    else -> {
                        if (expSubscriptionsPaymentService) {
                            val bindingAction = { bindingId: String ->
                                model.effect(BuySubscriptionEffect.PaymentService.SelectBinding(bindingId))
                            }
                            val addPaymentMethodAction = {
                                model.effect(BuySubscriptionEffect.PaymentService.ShowAddMethodSheet)
                            }
                            with(paymentService.paymentServiceBindings) {
                                // With no saved bindings, only successContent is shown and the
                                // add-method row is left out.
                                if (isEmpty()) {
                                    item(content = successContent)
                                } else {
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
                            // One dialog action is shared by the account rows and the SBP row, so
                            // both open the same change-account dialog.
                            val changeAccountDialogAction = ChangeAccountDialogAction(model)
                            items(
                                count = bankAccounts.size,
                                itemContent = AccountItemLambda(state, context, changeAccountDialogAction)
                            )
                            if (lentaPayViewState.isSbpSectionVisible) {
                                item(content = LentaPayItemLambda(state, changeAccountDialogAction))
                            }
                            // The credit-card cell is added in the bank-account flow whatever the
                            // number of accounts, including zero.
                            item(content = creditCardCell)
                        }
                    }
                }
                // Because this sits outside the when, it is the last item added whichever branch
                // ran.
                item(content = BuySubscriptionContentSpacer)
            }
        }
    }

}
