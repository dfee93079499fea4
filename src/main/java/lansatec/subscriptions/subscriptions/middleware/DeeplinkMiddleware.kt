/*
 * Acts on an optional incoming link once the first subscriptions load finishes, producing at most
 * one navigation effect. Only the first fetched-or-failed effect is used. On success with a
 * non-blank link, a content GUID is taken from the link, or failing that from its last path
 * segment. That GUID is matched against the fetched user data. A match emits coupon-details
 * navigation; otherwise links containing "subscriptions" get a deeplink error snackbar. The states
 * flow is never read.
 */
package lansatec.subscriptions.subscriptions.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import android.net.Uri
import com.lansatec.subscriptions.entry.SubscriptionEntryLink
import com.lansatec.subscriptions.entry.SubscriptionEntryMatcher
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class DeeplinkMiddleware(
    private val subscriptionUrl: String?,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        events: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> =
        events
            .filter {
                // Only fetch outcomes pass, and take(1) below keeps just the first, so later
                // refetches never trigger link handling again.
                it is Effect.Subscriptions.SubscriptionsFetched ||
                    it is Effect.Subscriptions.SubscriptionsFailed
            }
            .take(1)
            .flatMapLatest { effect ->
                val isSuccess = effect is Effect.Subscriptions.SubscriptionsFetched
                flow {
                    val url = subscriptionUrl
                    // A failed fetch, or a null or blank link, ends the inner flow with no
                    // emission and no snackbar.
                    if (!url.isNullOrBlank() && isSuccess) {
                        val successResult = effect as Effect.Subscriptions.SubscriptionsFetched
                        val contentGuidFromUnisender = SubscriptionEntryLink.extractContentGuid(url)
                        // Fall back to the last path segment when the link carries no content GUID
                        (contentGuidFromUnisender ?: Uri.parse(url).lastPathSegment)?.let { contentGuid ->
                            SubscriptionEntryMatcher.findByContentGuid(
                                successResult.subscriptionsUser,
                                contentGuid
                            )
                        }?.let {
                            // Returning right after the emit skips the error snackbar for a
                            // matched link.
                            emit(Effect.Navigation.GoToSubscriptionCouponDetails(it))
                            return@flow
                        }
                        // An unmatched link without "subscriptions" in it ends silently; an
                        // unmatched link that has it shows the error snackbar, and no effect is
                        // emitted.
                        if (url.contains("subscriptions").not()) {
                            return@flow
                        }
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError,
                            null
                        )
                    }
                }
            }
}
