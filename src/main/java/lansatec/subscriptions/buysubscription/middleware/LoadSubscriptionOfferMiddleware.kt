/*
 * Turns each LoadPublicOffer effect into a follow-up effect by fetching the subscription offer for
 * the current state's contentGuid. On success it emits Navigation.ToPublicOffer with the offer
 * content, which NavigationMiddleware opens in a web view. On error it shows a global snackbar and
 * emits LoadOfferFailed. Because of mapLatest, a new LoadPublicOffer cancels a fetch still in
 * progress, so only the latest request produces a result.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class LoadSubscriptionOfferMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String
) : (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {

    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        states: Flow<BuySubscriptionState>
    ): Flow<BuySubscriptionEffect> =
        effects
            .filterIsInstance<BuySubscriptionEffect.LoadPublicOffer>()
            .mapLatest {
                // Takes a single snapshot of the state when the effect is handled, suspending
                // until the states flow emits at least once.
                val state = states.first()
                val result = subscriptionsRepository.getSubscriptionOffer(state.contentGuid)
                when (result) {
                    is NetworkResult.Success -> {
                        // Returned into the output effect stream rather than navigated here, so
                        // routing stays in NavigationMiddleware.
                        BuySubscriptionEffect.Navigation.ToPublicOffer(
                            result.data.content
                        )
                    }
                    is NetworkResult.Error -> {
                        val error = result.error as BaseNetworkError
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.BuySubscriptionError(
                                snackbarErrorText(error)
                            )
                        )
                        // The failure is reported twice: to the user through the snackbar above,
                        // and downstream as an effect carrying the error.
                        BuySubscriptionEffect.LoadOfferFailed(error)
                    }
                }

            }
}
