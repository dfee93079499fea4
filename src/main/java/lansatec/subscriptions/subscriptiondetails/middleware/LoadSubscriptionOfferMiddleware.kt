/*
 * Loads the public offer text when a GetOffer effect arrives, and answers with either a navigation
 * effect carrying that text or a failure effect. All other effects are filtered out. mapLatest
 * cancels a request still in flight when a newer GetOffer arrives, so only the latest request
 * produces an effect.
 */
package lansatec.subscriptions.subscriptiondetails.middleware

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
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
    private val errorTextFormatter: SubscriptionsErrorTextFormatter
) : (Flow<SubscriptionDetailsStore.Effect>, Flow<SubscriptionDetailsStore.State>) -> Flow<SubscriptionDetailsStore.Effect> {
    override fun invoke(
        effects: Flow<SubscriptionDetailsStore.Effect>,
        states: Flow<SubscriptionDetailsStore.State>
    ): Flow<SubscriptionDetailsStore.Effect> = effects
        .filterIsInstance<SubscriptionDetailsStore.Effect.PublicOffer.GetOffer>()
        .mapLatest {
            // The content guid comes from the first value of the state flow, read once per
            // request.
            val state = states.first()
            when (
                val offerContent = subscriptionsRepository
                    .getSubscriptionOffer(state.contentGuid)
            ) {
                is NetworkResult.Success -> SubscriptionDetailsStore
                    .Effect
                    .Navigation
                    .ToPublicOffer(offerContent.data.content)
                is NetworkResult.Error -> {
                    // run makes the error the receiver, so the same error feeds both the snackbar
                    // text and the failure effect.
                    offerContent.error.run {
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.SubscriptionCommonError(
                                errorTextFormatter.getSnackbarErrorText(this)
                            )
                        )
                        // After the snackbar is shown, the store still receives the error as an
                        // effect it can react to.
                        SubscriptionDetailsStore.Effect.PublicOffer.OfferFailed(this)
                    }
                }
            }
        }
}
