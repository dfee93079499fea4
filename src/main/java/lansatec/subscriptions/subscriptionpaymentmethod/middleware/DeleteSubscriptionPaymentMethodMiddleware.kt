/*
 * Deletes a subscription payment binding when the store requests it, and reports the outcome back
 * as an effect. RemovePaymentMethod.Start effects are filtered from the effect stream. Each one
 * calls the cart checkout repository's paymentBindingRemove with its binding id, its payment type
 * id, freshly generated health info and false. The resulting NetworkResult becomes a Success or
 * Error effect. On failure, a global snackbar is shown first, with its text built by the injected
 * snackbarErrorText function.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.health.generateHealthInfo
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class DeleteSubscriptionPaymentMethodMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.State>) -> Flow<SubscriptionPaymentMethodStore.Effect> {

    /**
     * mapLatest cancels a pending removal when a newer Start arrives, so only the latest request
     * is guaranteed to produce a result effect. For example, if Starts for bindings A and then B
     * arrive before A's call finishes, the stream may emit only Success(B).
     */
    override fun invoke(
        effects: Flow<SubscriptionPaymentMethodStore.Effect>,
        state: Flow<SubscriptionPaymentMethodStore.State>
    ): Flow<SubscriptionPaymentMethodStore.Effect> =
        effects
            .filterIsInstance<SubscriptionPaymentMethodStore.Effect.RemovePaymentMethod.Start>()
            .mapLatest { start ->
                when (
                    val result = cartCheckoutRepository
                        .paymentBindingRemove(
                            start.bindingId,
                            start.paymentTypeId,
                            generateHealthInfo(),
                            false
                        )
                ) {
                    is NetworkResult.Success -> {
                        // Success echoes the request's bindingId, so the result can be matched to
                        // the binding that was removed.
                        SubscriptionPaymentMethodStore.Effect.RemovePaymentMethod.Success(start.bindingId)
                    }

                    is NetworkResult.Error -> {
                        // The snackbar is shown before the Error effect is returned. Error carries
                        // no data, so the failure reason from result.error is passed on here as
                        // snackbar text produced by snackbarErrorText.
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar
                                .SubscriptionCommonError(
                                    text = snackbarErrorText.invoke(result.error)
                                ),
                            null
                        )

                        SubscriptionPaymentMethodStore.Effect.RemovePaymentMethod.Error
                    }
                }
            }
}
